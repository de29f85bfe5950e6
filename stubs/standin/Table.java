// Stand-in for the directory/proxy server that can't be had here: one table's schema and its
// records, kept in memory.
package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Table {
    /** Field types as named in the settings file; the metadata type code is the index + 1. */
    static final List<String> TYPES = List.of("int8", "int16", "int32", "int64", "float", "double", "string", "binary");
    static final int SHARDS = 2;

    static final class Field {
        final String name;
        final String type;
        final boolean key;
        final int index;

        Field(String name, String type, boolean key, int index) {
            this.name = name;
            this.type = type;
            this.key = key;
            this.index = index;
        }

        /** Byte width of a number, 0 for string and binary. */
        int width() {
            switch (type) {
                case "int8": return 1;
                case "int16": return 2;
                case "int32": case "float": return 4;
                case "int64": case "double": return 8;
                default: return 0;
            }
        }

        boolean isInteger() {
            return type.startsWith("int");
        }

        boolean isNumber() {
            return width() > 0;
        }

        /** Value of a field the client did not send: zero at its width, an empty C string, or no bytes. */
        byte[] defaultBytes() {
            return type.equals("string") ? new byte[1] : new byte[width()];
        }

        /** Long, Double or String for a comparison; null for binary. */
        Object decode(byte[] b) {
            ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
            if (isInteger()) {
                return readInteger(b);
            }
            switch (type) {
                case "float": return b.length >= 4 ? (double) bb.getFloat() : 0.0;
                case "double": return b.length >= 8 ? bb.getDouble() : 0.0;
                case "string": {
                    int n = 0;
                    while (n < b.length && b[n] != 0) {
                        n++;
                    }
                    return new String(b, 0, n);
                }
                default: return null;
            }
        }
    }

    /** One record: a generic record holds values, a list record holds elements. */
    static final class Rec {
        final LinkedHashMap<String, byte[]> key;
        final String id;
        int version = 1;
        long expireAt;
        long lastAccess = System.currentTimeMillis();
        LinkedHashMap<String, byte[]> values;
        List<LinkedHashMap<String, byte[]>> elements;

        Rec(LinkedHashMap<String, byte[]> key, String id) {
            this.key = key;
            this.id = id;
        }

        int shard() {
            return (id.hashCode() & 0x7fffffff) % SHARDS;
        }
    }

    final String name;
    final boolean list;
    final int maxElements;
    final List<Field> keys = new ArrayList<>();
    final List<Field> values = new ArrayList<>();
    final Map<String, Field> fields = new LinkedHashMap<>();
    private final TreeMap<String, Rec> records = new TreeMap<>();

    Table(String name, boolean list, int maxElements, String keySpec, String valueSpec) {
        this.name = name;
        this.list = list;
        this.maxElements = maxElements;
        addFields(keySpec, true, keys);
        addFields(valueSpec, false, values);
        if (keys.isEmpty() || keys.size() > 4) {
            throw new IllegalArgumentException("table " + name + " needs 1 to 4 key fields");
        }
    }

    private void addFields(String spec, boolean key, List<Field> into) {
        for (String part : spec.split(",")) {
            if (part.isBlank()) {
                continue;
            }
            String[] nt = part.trim().split(":");
            if (nt.length != 2 || !TYPES.contains(nt[1].trim())) {
                throw new IllegalArgumentException("bad field " + part + " in table " + name);
            }
            Field f = new Field(nt[0].trim(), nt[1].trim(), key, into.size());
            into.add(f);
            fields.put(f.name, f);
        }
    }

    /** Canonical id of a full key: each key field's bytes in hex, in table order. */
    String id(Map<String, byte[]> key) {
        StringBuilder sb = new StringBuilder();
        for (Field f : keys) {
            for (byte b : key.get(f.name)) {
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            sb.append('/');
        }
        return sb.toString();
    }

    /** The record with this id, or null when absent or expired (an expired record is dropped). */
    Rec get(String id) {
        Rec r = records.get(id);
        if (r != null && r.expireAt != 0 && System.currentTimeMillis() >= r.expireAt) {
            records.remove(id);
            return null;
        }
        return r;
    }

    void put(Rec r) {
        records.put(r.id, r);
    }

    void remove(String id) {
        records.remove(id);
    }

    /** Live records in key order, optionally of one shard only (shard < 0: all). */
    List<Rec> scan(int shard) {
        List<Rec> out = new ArrayList<>();
        for (String id : new ArrayList<>(records.keySet())) {
            Rec r = get(id);
            if (r != null && (shard < 0 || r.shard() == shard)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A new value map holding every value field, with the defaults for those not given. */
    LinkedHashMap<String, byte[]> fill(Map<String, byte[]> given) {
        LinkedHashMap<String, byte[]> m = new LinkedHashMap<>();
        for (Field f : values) {
            byte[] b = given.get(f.name);
            m.put(f.name, b != null ? b : f.defaultBytes());
        }
        return m;
    }

    static long readInteger(byte[] b) {
        long v = 0;
        for (int i = Math.min(b.length, 8) - 1; i >= 0; i--) {
            v = (v << 8) | (b[i] & 0xff);
        }
        int bits = Math.min(b.length, 8) * 8;
        return bits == 0 || bits == 64 ? v : (v << (64 - bits)) >> (64 - bits);
    }

    static byte[] writeInteger(long v, int width) {
        byte[] b = new byte[width];
        for (int i = 0; i < width; i++) {
            b[i] = (byte) (v >> (8 * i));
        }
        return b;
    }
}
