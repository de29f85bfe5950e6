package com.tencent.tcaplus.client;

import com.tencent.tcaplus.util.TCaplusException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The helping factory for creating {@link Client tcaplus java client}.
 * Use {@link ClientFactory#createClient(int, int, String, List) createClient}
 * method to create the client, use {@link ClientFactory#destroyClient(Client)
 * destroyClient} to destroy it.
 */
public abstract class ClientFactory {

    private static final Method METHOD_CREATE;
    private static final Method METHOD_DESTROY;
    private static final Throwable INIT_FAILURE;

    static {
        Method methodCreate = null;
        Method methodDestroy = null;
        Throwable initFailure = null;
        try {
            Class<?> clzLibrary = Class.forName("com.tencent.tcaplus.client.impl.ClientImpl");
            // The parameter types must match ClientImpl.create exactly, or getMethod throws and
            // the failure is recorded.
            methodCreate = clzLibrary.getMethod("create", int.class, int.class,
                    String.class, List.class, int.class, int.class);
            methodDestroy = clzLibrary.getMethod("destroy", Client.class);
        } catch (Throwable e) {
            initFailure = e;
        }

        // The finals are set once from locals. On failure the Method fields stay null, so callers
        // must check INIT_FAILURE before using them.
        METHOD_CREATE = methodCreate;
        METHOD_DESTROY = methodDestroy;
        INIT_FAILURE = initFailure;
    }

    /**
     * Creates the tcaplus java client.
     *
     * @param appId     tcaplus application id
     * @param zoneId    tcaplus zone id
     * @param signature tcaplus table signature
     * @param addresses a list string of addresses, the format for each single addresse
     *                  is {@code '<ip address>:<port number>'}. (e.g. 127.0.0.1:10001)
     * @return A {@link Client}
     * @throws TCaplusException Throws in some conditions:<li>
     *                          The input params are invalid,</li>
     *                          <li>Failed to read the library.</li>
     */
    public static Client createClient(int appId, int zoneId, String signature, List<String> addresses)
            throws TCaplusException {
        // Defaults are a callback pool of 1 thread and a 30000 ms timeout.
        return createClient(appId, zoneId, signature, addresses, 1, 30000);
    }

    /**
     * Creates the tcaplus java client.
     *
     * @param appId            tcaplus application id
     * @param zoneId           tcaplus zone id
     * @param signature        tcaplus table signature
     * @param addresses        a list string of addresses, the format for each single addresse
     *                         is {@code '<ip address>:<port number>'}. (e.g. 127.0.0.1:10001)
     * @param callbackPoolSize a positive number for thread-pool size in callback.
     * @return A {@link Client}
     * @throws TCaplusException Throws in some conditions:<li>
     *                          The input params are invalid,</li>
     *                          <li>Failed to read the library.</li>
     */
    public static Client createClient(int appId, int zoneId, String signature, List<String> addresses,
                                      int callbackPoolSize) throws TCaplusException {
        // Default timeout is 30000 ms.
        return createClient(appId, zoneId, signature, addresses, callbackPoolSize, 30000);
    }

    /**
     * Creates the tcaplus java client.
     *
     * @param appId            tcaplus application id
     * @param zoneId           tcaplus zone id
     * @param signature        tcaplus table signature
     * @param addresses        a list string of addresses, the format for each single addresse
     *                         is {@code '<ip address>:<port number>'}. (e.g. 127.0.0.1:10001)
     * @param callbackPoolSize a positive number for thread-pool size in callback.
     * @param timeout          millisecond of request timeout.
     * @return A {@link Client}
     * @throws TCaplusException Throws in some conditions:<li>
     *                          The input params are invalid,</li>
     *                          <li>Failed to read the library.</li>
     */
    public static Client createClient(int appId, int zoneId, String signature, List<String> addresses,
                                      int callbackPoolSize, int timeout) throws TCaplusException {
        if (INIT_FAILURE != null) {
            throw new TCaplusException(INIT_FAILURE);
        }

        try {
            // create is static, so the target is null; the int arguments are autoboxed.
            return (Client) METHOD_CREATE.invoke(null, appId, zoneId, signature, addresses, callbackPoolSize, timeout);
        } catch (Throwable e) {
            // Exceptions thrown inside create arrive wrapped in InvocationTargetException. A
            // TCaplusException is unwrapped so callers see it unchanged. Other causes keep their
            // message, with the wrapper as the cause.
            if (e instanceof InvocationTargetException) {
                Throwable cause = ((InvocationTargetException) e).getTargetException();
                if (cause instanceof TCaplusException) {
                    throw (TCaplusException) cause;
                } else {
                    String msg = cause.getMessage();
                    throw new TCaplusException(msg, e);
                }
            } else {
                // This path covers reflection errors such as IllegalAccessException, which are not
                // unwrapped.
                throw new TCaplusException(e);
            }
        }
    }

    /**
     * Destroys the tcaplus java client.
     *
     * @param client the client for destroying
     * @throws TCaplusException Throws in some conditions:<li>
     *                          Dumplicate destroy,</li>
     *                          <li>Failed to read the library.</li>
     */
    public static void destroyClient(Client client) throws TCaplusException {
        if (INIT_FAILURE != null) {
            throw new TCaplusException(INIT_FAILURE);
        }

        try {
            METHOD_DESTROY.invoke(null, client);
        } catch (Throwable e) {
            // There is no unwrapping here, so an exception thrown by destroy appears as the cause
            // of the InvocationTargetException.
            throw new TCaplusException(e);
        }
    }
}
