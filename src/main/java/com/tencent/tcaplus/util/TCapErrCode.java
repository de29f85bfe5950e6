/*
 * Holds integer result codes as compile-time constants, with GEN_ERR_SUC (0) as success and most
 * other codes built from it by adding or subtracting 256 * n plus a small per-block offset. The
 * low byte of a code's magnitude therefore mostly tells which block it belongs to, and the rest
 * gives its place in that block. Two chains instead step down by 256 from a neighbour: the
 * GEN_ERR_* codes start from a value derived from MAX_MODULE_NUM, and the ENG_ERR_* codes start
 * from TXHDB_ERR_INVALID_ARGUMENTS. There are no methods and no runtime state, and nothing checks
 * that values are unique, so each new code has to be picked by hand to avoid an existing one. Each
 * field is a static final int with a constant initializer, so Java copies its value into every
 * class that uses it, and a changed value only reaches callers once they are recompiled.
 */
package com.tencent.tcaplus.util;

/**
 * Only static int fields live here, so other code reads them as TCapErrCode.NAME. The class
 * declares no constructor, so Java supplies a public no-argument one, and an instance holds no
 * state of its own.
 */
public class TCapErrCode {
	
	/**
	 * Feeds the two per-module limits below and, through the negative limit, the start of the
	 * GEN_ERR_* chain: with 64 the limits come out as 32 and 256, and GEN_ERR_ERR comes out as
	 * -256. The block codes further down use fixed literal offsets and do not read it.
	 */
	public static final int MAX_MODULE_NUM = 64;
	/**
	 * Integer division, 64 / 2 = 32; an odd MAX_MODULE_NUM would round down, for example 65 / 2 =
	 * 32. No other field in this file reads this value, so changing it moves no code.
	 */
	public static final int MAX_POSITIVE_ERR_CODE_NUM_PER_MODULE = MAX_MODULE_NUM / 2;  //正错误码
	/**
	 * 64 * 4 = 256. GEN_ERR_ERR is this number negated, so setting MAX_MODULE_NUM to 128 would
	 * make GEN_ERR_ERR -512 and push each GEN_ERR_* code 256 further down, while codes built from
	 * GEN_ERR_SUC would keep their values.
	 */
	public static final int MAX_NEGATIVE_ERR_CODE_NUM_PER_MODULE = MAX_MODULE_NUM * 4;  //负错误码
	
	/**
	 * Success is exactly zero, and it is the base that most codes below add to or subtract from.
	 * Some codes are positive, such as TXHDB_ERR_RECORD_NOT_EXIST at 261, so a test like result >=
	 * 0 accepts more than this value, while comparing with GEN_ERR_SUC does not.
	 */
	public static final int GEN_ERR_SUC		=													0;
	/**
	 * -1 * 256 = -256. This heads a chain in which each code is the previous one minus 256, so
	 * every GEN_ERR_* value is a multiple of 256 with a zero low byte. The block codes further
	 * down carry a non-zero offset in the low byte, so the two groups cannot share a value.
	 */
	public static final int GEN_ERR_ERR	    =						MAX_NEGATIVE_ERR_CODE_NUM_PER_MODULE * (-1);

	/**
	 * -256 - 256 = -512. A static field may name another by its simple name only if that one is
	 * declared above it, or the compiler reports an illegal forward reference, so each chain
	 * member has to stay below the code it subtracts from.
	 */
	public static final int GEN_ERR_ECMGR_INVALID_MODULE_ID	=				GEN_ERR_ERR										- 256;
	/**
	 * -768. Putting a new code between two chain members would lower every later member by 256 and
	 * change values that are already in use. Adding it after the last member leaves the others as
	 * they are.
	 */
	public static final int GEN_ERR_ECMGR_INVALID_ERROR_CODE =				GEN_ERR_ECMGR_INVALID_MODULE_ID					- 256;
	public static final int GEN_ERR_ECMGR_NULL_ERROR_STRING =		GEN_ERR_ECMGR_INVALID_ERROR_CODE				- 256;
	/**
	 * -1280, the fourth step after GEN_ERR_ERR: -256 - 4 * 256. In general the k-th member after
	 * GEN_ERR_ERR is -256 * (k + 1).
	 */
	public static final int GEN_ERR_ECMGR_DUPLICATED_ERROR_CODE =	GEN_ERR_ECMGR_NULL_ERROR_STRING					- 256;
	public static final int GEN_ERR_TXLOG_NULL_POINTER_FROM_TSD =	GEN_ERR_ECMGR_DUPLICATED_ERROR_CODE				- 256;
	/**
	 * -1792 = -256 * 7. It shares no value with the server's read-only codes further down, such as
	 * SVR_ERR_FAIL_SVR_READONLY at -7437; similar names in different blocks remain distinct codes.
	 */
	public static final int GEN_ERR_TABLE_READONLY =				GEN_ERR_TXLOG_NULL_POINTER_FROM_TSD				- 256;
	
	/**
	 * -2048 = -256 * 8, the eighth member of the chain when GEN_ERR_ERR is counted as the first.
	 */
	public static final int GEN_ERR_TABLE_READ_DELETE =						GEN_ERR_TABLE_READONLY		- 256;
	public static final int GEN_ERR_ACCESS_DENIED			=				GEN_ERR_TABLE_READ_DELETE		- 256;
	/**
	 * -2560. Several blocks have an invalid-arguments code, each with its own value:
	 * TXHDB_ERR_INVALID_ARGUMENTS is -261, ENG_ERR_INVALID_ARGUMENTS -263,
	 * SVR_ERR_INVALID_ARGUMENTS -12557 and COMMON_ERR_INVALID_ARGUMENTS -281, so a handler that
	 * matches one of them does not catch the others.
	 */
	public static final int GEN_ERR_INVALID_ARGUMENTS			=			GEN_ERR_ACCESS_DENIED			- 256;
	public static final int GEN_ERR_UNSUPPORT_OPERATION			=			GEN_ERR_INVALID_ARGUMENTS		- 256;
	/**
	 * -3072 = -256 * 12. Dividing gives 3072 / 256 = 12 with remainder 0, and that zero remainder
	 * marks a GEN_ERR_* code.
	 */
	public static final int GEN_ERR_NOT_ENOUGH_MEMORY=						GEN_ERR_UNSUPPORT_OPERATION		- 256;
	
	/**
	 * -3328 = -256 * 13. Its magnitude divides by 256 exactly, as every chain member's does.
	 */
	public static final int GEN_ERR_NOT_SATISFY_INSERT_FOR_SORTLIST =		GEN_ERR_NOT_ENOUGH_MEMORY		- 256;
	public static final int GEN_ERR_BASE64_ENCODE_FAILED =					GEN_ERR_NOT_SATISFY_INSERT_FOR_SORTLIST - 256;
	/**
	 * Last member of the chain at -3840 = -256 * 15; a new GEN_ERR_* code added after it would be
	 * -4096.
	 */
	public static final int GEN_ERR_BASE64_DECODE_FAILED =					GEN_ERR_BASE64_ENCODE_FAILED - 256;

	
	
	/* list all library local errno */
	
	public static final int LOC_ERR__0x00000102 =			GEN_ERR_SUC		- 256 * 1		- 2;
	/**
	 * Each local code is -(256 * k + 2), and the hex in the name is the magnitude: 0x0202 = 514,
	 * and this value is -(512 + 2) = -514. The code just above, with k = 1, is -258.
	 */
	public static final int LOC_ERR__0x00000202 =			GEN_ERR_SUC		- 256 * 2		- 2;
	public static final int LOC_ERR__0x00000302 =			GEN_ERR_SUC		- 256 * 3		- 2;
	public static final int LOC_ERR__0x00000402 =			GEN_ERR_SUC		- 256 * 4		- 2;
	public static final int LOC_ERR__0x00000502 =			GEN_ERR_SUC		- 256 * 5		- 2;
	public static final int LOC_ERR__0x00000602 =			GEN_ERR_SUC		- 256 * 6		- 2;
	public static final int LOC_ERR__0x00000702 =			GEN_ERR_SUC		- 256 * 7		- 2;
	public static final int LOC_ERR__0x00000802 =			GEN_ERR_SUC		- 256 * 8		- 2;
	public static final int LOC_ERR__0x00000902 =			GEN_ERR_SUC		- 256 * 9		- 2;
	/**
	 * k = 10 gives -(2560 + 2) = -2562, which 0x0A02 writes as 2562, so a name and its value can
	 * be checked against each other by reading the hex.
	 */
	public static final int LOC_ERR__0x00000A02	=		GEN_ERR_SUC		- 256 * 10		- 2;
	
	public static final int LOC_ERR__0x00000B02	=		GEN_ERR_SUC		- 256 * 11		- 2;
	public static final int LOC_ERR__0x00000C02	=		GEN_ERR_SUC		- 256 * 12		- 2;
	public static final int LOC_ERR__0x00000D02	=		GEN_ERR_SUC		- 256 * 13		- 2;
	public static final int LOC_ERR__0x00000E02	=		GEN_ERR_SUC		- 256 * 14		- 2;
	public static final int LOC_ERR__0x00000F02	=		GEN_ERR_SUC		- 256 * 15		- 2;
	/**
	 * k = 16 gives -(4096 + 2) = -4098. In the name the count carries into the next hex digit,
	 * going from 0x0F02 to 0x1002.
	 */
	public static final int LOC_ERR__0x00001002	=		GEN_ERR_SUC		- 256 * 16		- 2;
	public static final int LOC_ERR__0x00001102	=		GEN_ERR_SUC		- 256 * 17		- 2;
	public static final int LOC_ERR__0x00001202	=		GEN_ERR_SUC		- 256 * 18		- 2;
	public static final int LOC_ERR__0x00001302	=		GEN_ERR_SUC		- 256 * 19		- 2;
	/**
	 * k = 20 gives -(5120 + 2) = -5122, matching 0x1402 = 5122.
	 */
	public static final int LOC_ERR__0x00001402	=		GEN_ERR_SUC		- 256 * 20		- 2;
	
	public static final int LOC_ERR__0x00001502	=		GEN_ERR_SUC		- 256 * 21		- 2;
	public static final int LOC_ERR__0x00001602	=		GEN_ERR_SUC		- 256 * 22		- 2;
	public static final int LOC_ERR__0x00001702	=		GEN_ERR_SUC		- 256 * 23		- 2;
	public static final int LOC_ERR__0x00001802	=		GEN_ERR_SUC		- 256 * 24		- 2;
	/**
	 * k = 25 gives -(6400 + 2) = -6402, matching 0x1902.
	 */
	public static final int LOC_ERR__0x00001902	=		GEN_ERR_SUC		- 256 * 25		- 2;
	public static final int LOC_ERR__0x00001A02	=		GEN_ERR_SUC		- 256 * 26		- 2;
	public static final int LOC_ERR__0x00001B02	=		GEN_ERR_SUC		- 256 * 27		- 2;
	public static final int LOC_ERR__0x00001C02	=		GEN_ERR_SUC		- 256 * 28		- 2;
	/**
	 * k = 29 gives -(7424 + 2) = -7426, matching 0x1D02.
	 */
	public static final int LOC_ERR__0x00001D02	=		GEN_ERR_SUC		- 256 * 29		- 2;
	public static final int LOC_ERR__0x00001E02	=		GEN_ERR_SUC		- 256 * 30		- 2;
	
	public static final int LOC_ERR__0x00001F02	=		GEN_ERR_SUC		- 256 * 31		- 2;
	/**
	 * k = 32 gives -8194 and ends the run in which k grows by 1. After it, k grows by 8 (40, 48
	 * and so on up to 200) and then jumps to 255, the last being -(65280 + 2) = -65282. No
	 * constant in this file takes the offset-2 values in between, so those k values are free.
	 */
	public static final int LOC_ERR__0x00002002	=		GEN_ERR_SUC		- 256 * 32		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00002802	=		GEN_ERR_SUC		- 256 * 40		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00003002	=		GEN_ERR_SUC		- 256 * 48		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00003802	=		GEN_ERR_SUC		- 256 * 56		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00004002	=		GEN_ERR_SUC		- 256 * 64		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00004802	=		GEN_ERR_SUC		- 256 * 72		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00005002	=		GEN_ERR_SUC		- 256 * 80		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00005802	=		GEN_ERR_SUC		- 256 * 88		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00006002	=		GEN_ERR_SUC		- 256 * 96		- 2;

	
	//skip the interval 256
	public static final int LOC_ERR__0x00006802	=		GEN_ERR_SUC		- 256 * 104		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00007002	=		GEN_ERR_SUC		- 256 * 112		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00007802	=		GEN_ERR_SUC		- 256 * 120		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00008002	=		GEN_ERR_SUC		- 256 * 128		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00008802	=		GEN_ERR_SUC		- 256 * 136		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00009002	=		GEN_ERR_SUC		- 256 * 144		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x00009802	=		GEN_ERR_SUC		- 256 * 152		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x0000A002	=		GEN_ERR_SUC		- 256 * 160		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x0000A802	=		GEN_ERR_SUC		- 256 * 168		- 2;
	
	//skip the interval 256
	public static final int LOC_ERR__0x0000B002	=		GEN_ERR_SUC		- 256 * 176		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x0000B802	=		GEN_ERR_SUC		- 256 * 184		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x0000C002	=		GEN_ERR_SUC		- 256 * 192		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x0000C802	=		GEN_ERR_SUC		- 256 * 200		- 2;
	//skip the interval 256
	public static final int LOC_ERR__0x0000FF02	=		GEN_ERR_SUC		- 256 * 255		- 2;
	// list all library local errno end
	
	

	/* let's start xhdb related error code */
	public static final int TXHDB_ERR_RECORD_NOT_EXIST	=		GEN_ERR_SUC	+ 256 * 1	+ 5;
	/**
	 * Positive xhdb codes are 256 * n + 5 for n = 1 to 10: 261 on the line above, 517 here, and
	 * 2565 at the end. Because they are above zero, a check of the form result < 0 does not catch
	 * them.
	 */
	public static final int TXHDB_ERR_ITERATION_NO_MORE_RECORDS	=		GEN_ERR_SUC	+ 256 * 2	+ 5;
	public static final int TXHDB_ERR_MUTEX_TRYLOCK_BUSY	=		GEN_ERR_SUC	+ 256 * 3	+ 5;
	/**
	 * n = 4 gives 1024 + 5 = 1029. That is the same magnitude as TXHDB_ERR_MUTEX_LOCK_FAIL below,
	 * with the opposite sign.
	 */
	public static final int TXHDB_ERR_MUTEX_TIMEDLOCK_TIMEOUT	=		GEN_ERR_SUC	+ 256 * 4	+ 5;
	public static final int TXHDB_ERR_RWLOCK_TRYWRLOCK_BUSY	=		GEN_ERR_SUC	+ 256 * 5	+ 5;
	public static final int TXHDB_ERR_RWLOCK_TRYRDLOCK_BUSY	=		GEN_ERR_SUC	+ 256 * 6	+ 5;
	public static final int TXHDB_ERR_SPIN_TRYLOCK_BUSY	=		GEN_ERR_SUC	+ 256 * 7	+ 5;
	public static final int TXHDB_ERR_ITERATION_EXCEED_MAX_ALLOWED_TIME_OF_ONE_ITER	=		GEN_ERR_SUC	+ 256 * 8	+ 5;
	public static final int TXHDB_ERR_RECORD_IS_NOT_SET_TTL	=		GEN_ERR_SUC	+ 256 * 9	+ 5;
	/**
	 * 2560 + 5 = 2565, the last positive xhdb code; a new one would take n = 11, giving 2821.
	 */
	public static final int TXHDB_ERR_NO_MATCHED_FIELD	=		GEN_ERR_SUC	+ 256 * 10	+ 5;
	
	/**
	 * Negative xhdb codes are -(256 * n + 5), with n counting from 1 up to 172 for the TXHDB_ERR_*
	 * names. Here n = 1 gives -261, the mirror of TXHDB_ERR_RECORD_NOT_EXIST (261), so codes have
	 * to be compared with their sign and never through Math.abs.
	 */
	public static final int TXHDB_ERR_INVALID_ARGUMENTS	=			GEN_ERR_SUC	- 256 * 1	- 5;
	public static final int TXHDB_ERR_INVALID_MEMBER_VARIABLE_VALUE	=			GEN_ERR_SUC	- 256 * 2	- 5;
	public static final int TXHDB_ERR_ALREADY_OPEN	=			GEN_ERR_SUC	- 256 * 3	- 5;
	/**
	 * -(1024 + 5) = -1029. Splitting the magnitude recovers both parts: 1029 / 256 = 4 gives n,
	 * and 1029 % 256 = 5 gives the block offset. The split is unambiguous only while offsets stay
	 * below 256.
	 */
	public static final int TXHDB_ERR_MUTEX_LOCK_FAIL	=			GEN_ERR_SUC	- 256 * 4	- 5;
	public static final int TXHDB_ERR_MUTEX_TRYLOCK_FAIL	=			GEN_ERR_SUC	- 256 * 5	- 5;
	public static final int TXHDB_ERR_MUTEX_TIMEDLOCK_FAIL	=			GEN_ERR_SUC	- 256 * 6	- 5;
	
	public static final int TXHDB_ERR_MUTEX_UNLOCK_FAIL	=			GEN_ERR_SUC	- 256 * 7	- 5;
	/**
	 * n = 8 gives -(2048 + 5) = -2053, the mirror of
	 * TXHDB_ERR_ITERATION_EXCEED_MAX_ALLOWED_TIME_OF_ONE_ITER (2053). Each n from 1 to 10 has such
	 * a positive and negative pair in this block.
	 */
	public static final int TXHDB_ERR_RWLOCK_WRLOCK_FAIL	=			GEN_ERR_SUC	- 256 * 8	- 5;
	public static final int TXHDB_ERR_RWLOCK_TRYWRLOCK_FAIL	=			GEN_ERR_SUC	- 256 * 9	- 5;
	public static final int TXHDB_ERR_RWLOCK_RDLOCK_FAIL	=			GEN_ERR_SUC	- 256 * 10	- 5;
	public static final int TXHDB_ERR_RWLOCK_TRYRDLOCK_FAIL	=			GEN_ERR_SUC	- 256 * 11	- 5;
	public static final int TXHDB_ERR_RWLOCK_UNLOCK_FAIL	=			GEN_ERR_SUC	- 256 * 12	- 5;
	public static final int TXHDB_ERR_SPIN_LOCK_FAIL	=			GEN_ERR_SUC	- 256 * 13	- 5;
	public static final int TXHDB_ERR_SPIN_UNLOCK_FAIL	=			GEN_ERR_SUC	- 256 * 14	- 5;
	public static final int TXHDB_ERR_FILE_EXISTS_BUT_STATUS_ERROR	=			GEN_ERR_SUC	- 256 * 15	- 5;
	
	/**
	 * n = 16 gives -(4096 + 5) = -4101. The file codes that follow keep counting n with the same
	 * offset 5 rather than starting a block of their own.
	 */
	public static final int TXHDB_ERR_FILE_OPEN_FAIL	=			GEN_ERR_SUC	- 256 * 16	- 5;
	public static final int TXHDB_ERR_FILE_READ_SIZE_INVALID	=			GEN_ERR_SUC	- 256 * 17	- 5;
	public static final int TXHDB_ERR_FILE_INVALID_FILE_PATH	=			GEN_ERR_SUC	- 256 * 18	- 5;
	public static final int TXHDB_ERR_FILE_LOCK_FILE_FAIL	=			GEN_ERR_SUC	- 256 * 19	- 5;
	public static final int TXHDB_ERR_FILE_NOT_A_REGULAR_FILE	=			GEN_ERR_SUC	- 256 * 20	- 5;
	public static final int TXHDB_ERR_FILE_MMAP_FAIL	=			GEN_ERR_SUC	- 256 * 21	- 5;
	public static final int TXHDB_ERR_FILE_MUNMAP_FAIL	=			GEN_ERR_SUC	- 256 * 22	- 5;
	public static final int TXHDB_ERR_FILE_CLOSE_FAIL	=			GEN_ERR_SUC	- 256 * 23	- 5;
	public static final int TXHDB_ERR_FILE_SPACE_NOT_ENOUGH_IN_HEAD	=			GEN_ERR_SUC	- 256 * 24	- 5;
	public static final int TXHDB_ERR_FILE_FTRUNCATE_FAIL	=			GEN_ERR_SUC	- 256 * 25	- 5;
	public static final int TXHDB_ERR_FILE_INCONSISTANT_FILE_SIZE	=			GEN_ERR_SUC	- 256 * 26	- 5;
	public static final int TXHDB_ERR_FILE_MSIZ_LESSER_THAN_TXHDB_WHOLE_REC_OFFSET	=			GEN_ERR_SUC	- 256 * 27	- 5;
	public static final int TXHDB_ERR_FILE_MSIZ_CHANGE_NOT_PERMIT	=			GEN_ERR_SUC	- 256 * 28	- 5;
	public static final int TXHDB_ERR_FILE_FSTAT_FAIL	=			GEN_ERR_SUC	- 256 * 29	- 5;
	
	public static final int TXHDB_ERR_FILE_MSYNC_FAIL	=			GEN_ERR_SUC	- 256 * 30	- 5;
	public static final int TXHDB_ERR_FILE_FSYNC_FAIL	=			GEN_ERR_SUC	- 256 * 31	- 5;
	public static final int TXHDB_ERR_FILE_FCNTL_LOCK_FILE_FAIL	=			GEN_ERR_SUC	- 256 * 32	- 5;
	public static final int TXHDB_ERR_FILE_FCNTL_UNLOCK_FILE_FAIL	=			GEN_ERR_SUC	- 256 * 33	- 5;
	public static final int TXHDB_ERR_FILE_PREAD_FAIL_WITH_SPECIFIED_ERRNO	=			GEN_ERR_SUC	- 256 * 34	- 5;
	public static final int TXHDB_ERR_FILE_PREAD_FAIL_WITH_UNSPECIFIED_ERRNO	=			GEN_ERR_SUC	- 256 * 35	- 5;
	public static final int TXHDB_ERR_FILE_PWRITE_FAIL_WITH_SPECIFIED_ERRNO	=			GEN_ERR_SUC	- 256 * 36	- 5;
	public static final int TXHDB_ERR_FILE_PWRITE_FAIL_WITH_UNSPECIFIED_ERRNO	=			GEN_ERR_SUC	- 256 * 37	- 5;
	public static final int TXHDB_ERR_FILE_READ_EXCEED_FILE_BOUNDARY	=			GEN_ERR_SUC	- 256 * 38	- 5;
	public static final int TXHDB_ERR_FILE_READ_FAIL_DURING_COPY	=			GEN_ERR_SUC	- 256 * 39	- 5;
	public static final int TXHDB_ERR_FILE_WRITE_FAIL_DURING_COPY	=			GEN_ERR_SUC	- 256 * 40	- 5;
	/**
	 * n = 41 gives -(10496 + 5) = -10501. The blank lines between groups have no effect on the
	 * values; n simply continues across them.
	 */
	public static final int TXHDB_ERR_FILE_INVALID_FREE_BLOCK_POOL_METADATA	=			GEN_ERR_SUC	- 256 * 41	- 5;
	
	public static final int TXHDB_ERR_FILE_INVALID_MAGIC	=			GEN_ERR_SUC	- 256 * 42	- 5;
	public static final int TXHDB_ERR_FILE_INVALID_LIBRARY_VERSION	=			GEN_ERR_SUC	- 256 * 43	- 5;
	public static final int TXHDB_ERR_FILE_INVALID_LIBRARY_REVISION	=			GEN_ERR_SUC	- 256 * 44	- 5;
	public static final int TXHDB_ERR_FILE_INVALID_FORMAT_VERSION	=			GEN_ERR_SUC	- 256 * 45	- 5;
	public static final int TXHDB_ERR_FILE_INVALID_EXTDATA_FORMAT_VERSION	=			GEN_ERR_SUC	- 256 * 46	- 5;
	public static final int TXHDB_ERR_FILE_INVALID_DBTYPE	=			GEN_ERR_SUC	- 256 * 47	- 5;
	public static final int TXHDB_ERR_FILE_HEAD_CRC_UNMATCH	=			GEN_ERR_SUC	- 256 * 48	- 5;
	public static final int TXHDB_ERR_FILE_INVALID_METADATA	=			GEN_ERR_SUC	- 256 * 49	- 5;
	
	public static final int TXHDB_ERR_FILE_INVALID_HEADLEN	=			GEN_ERR_SUC	- 256 * 50	- 5;
	public static final int TXHDB_ERR_FILE_DESERIAL_HEAD_SPACE_NOT_ENOUGH	=			GEN_ERR_SUC	- 256 * 51	- 5;
	public static final int TXHDB_ERR_FILE_SERIAL_HEAD_SPACE_NOT_ENOUGH	=			GEN_ERR_SUC	- 256 * 52	- 5;
	public static final int TXHDB_ERR_FILE_DESERIAL_STAT_SPACE_NOT_ENOUGH	=			GEN_ERR_SUC	- 256 * 53	- 5;
	public static final int TXHDB_ERR_FILE_SERIAL_STAT_SPACE_NOT_ENOUGH	=			GEN_ERR_SUC	- 256 * 54	- 5;
	public static final int TXHDB_ERR_FILE_SERIAL_FREE_BLOCK_LIST_INFO_WRONG_BUFFLEN	=			GEN_ERR_SUC	- 256 * 55	- 5;
	public static final int TXHDB_ERR_FILE_IN_EXCEPTIONAL_STATUS	=			GEN_ERR_SUC	- 256 * 56	- 5;
	public static final int TXHDB_ERR_DB_NOT_OPENED	=			GEN_ERR_SUC	- 256 * 57	- 5;
	
	public static final int TXHDB_ERR_DB_WRITE_NOT_PERMIT	=			GEN_ERR_SUC	- 256 * 58	- 5;
	public static final int TXHDB_ERR_INVALID_OFFSET_FROM_BUCKET	=			GEN_ERR_SUC	- 256 * 59	- 5;
	public static final int TXHDB_ERR_READ_EXTDATA_EXCEED_BUFF_LENGTH	=			GEN_ERR_SUC	- 256 * 60	- 5;
	public static final int TXHDB_ERR_WRITE_EXTDATA_EXCEED_BUFF_LENGTH	=			GEN_ERR_SUC	- 256 * 61	- 5;
	public static final int TXHDB_ERR_FREE_BLOCK_IS_READ_WHEN_GETTING_RECORD	=			GEN_ERR_SUC	- 256 * 62	- 5;
	/**
	 * n = 63 gives -(16128 + 5) = -16133. In this block n only grows from line to line, so a later
	 * TXHDB_ERR_* line always has the larger magnitude.
	 */
	public static final int TXHDB_ERR_INVALID_KEY_DATABLOCK_NUM	=			GEN_ERR_SUC	- 256 * 63	- 5;
	public static final int TXHDB_ERR_INVALID_VALUE_DATABLOCK_NUM	=			GEN_ERR_SUC	- 256 * 64	- 5;
	public static final int TXHDB_ERR_GET_RECORD_EXCEED_BUFF_LENGTH	=			GEN_ERR_SUC	- 256 * 65	- 5;
	public static final int TXHDB_ERR_COMPRESSION_FAIL	=			GEN_ERR_SUC	- 256 * 66	- 5;
	public static final int TXHDB_ERR_DECOMPRESSION_FAIL	=			GEN_ERR_SUC	- 256 * 67	- 5;
	
	public static final int TXHDB_ERR_INVALID_OFFSETINEXTDATA_AND_SIZE_WHEN_UPDATING_EXTDATA	=			GEN_ERR_SUC	- 256 * 68	- 5;
	public static final int TXHDB_ERR_UNEXPECTED_FREEBLOCK	=			GEN_ERR_SUC	- 256 * 69	- 5;
	public static final int TXHDB_ERR_VALUE_APOW_LESSER_THAN_KEY_APOW	=			GEN_ERR_SUC	- 256 * 70	- 5;
	public static final int TXHDB_ERR_DUPLICATED_FILE_PATH	=			GEN_ERR_SUC	- 256 * 71	- 5;
	public static final int TXHDB_ERR_INVALID_KEY_HEAD_SIZE_IN_TXHDB_META	=			GEN_ERR_SUC	- 256 * 72	- 5;
	public static final int TXHDB_ERR_INVALID_FILE_SIZE	=			GEN_ERR_SUC	- 256 * 73	- 5;
	public static final int TXHDB_ERR_INVALID_FREE_BLOCK_SIZE	=			GEN_ERR_SUC	- 256 * 74	- 5;
	public static final int TXHDB_ERR_MMAP_MEMSIZE_CHANGE_NOT_PERMITTED	=			GEN_ERR_SUC	- 256 * 75	- 5;
	public static final int TXHDB_ERR_NEW_FILE_OBJ_FAIL	=			GEN_ERR_SUC	- 256 * 76	- 5;
	public static final int TXHDB_ERR_RECORD_KEY_OFFSET_LESSER_THAN_TXHDB_WHOLE_REC_OFFSET	=			GEN_ERR_SUC	- 256 * 77	- 5;
	public static final int TXHDB_ERR_RECORD_VALUE_OFFSET_LESSER_THAN_TXHDB_WHOLE_REC_OFFSET	=			GEN_ERR_SUC	- 256 * 78	- 5;
	public static final int TXHDB_ERR_RECORD_OFFSET_LESSER_THAN_TXHDB_WHOLE_REC_OFFSET	=			GEN_ERR_SUC	- 256 * 79	- 5;
	
	public static final int TXHDB_ERR_KEY_BUFFSIZE_LESSER_THAN_KEY_HEADSIZE	=			GEN_ERR_SUC	- 256 * 80	- 5;
	public static final int TXHDB_ERR_VALUE_BUFFSIZE_LESSER_THAN_VALUE_HEADSIZE	=			GEN_ERR_SUC	- 256 * 81	- 5;
	public static final int TXHDB_ERR_RECORD_SIZE_LESSER_THAN_KEY_HEADSIZE	=			GEN_ERR_SUC	- 256 * 82	- 5;
	public static final int TXHDB_ERR_INVALID_BLOCK_MAGIC	=			GEN_ERR_SUC	- 256 * 83	- 5;
	public static final int TXHDB_ERR_INVALID_FREE_BLOCK_MAGIC	=			GEN_ERR_SUC	- 256 * 84	- 5;
	public static final int TXHDB_ERR_INVALID_KEYMAGIC	=			GEN_ERR_SUC	- 256 * 85	- 5;
	
	public static final int TXHDB_ERR_INVALID_KEYSPLMAGIC	=			GEN_ERR_SUC	- 256 * 86	- 5;
	public static final int TXHDB_ERR_INVALID_VALMAGIC	=			GEN_ERR_SUC	- 256 * 87	- 5;
	public static final int TXHDB_ERR_INVALID_VALSPLMAGIC	=			GEN_ERR_SUC	- 256 * 88	- 5;
	public static final int TXHDB_ERR_UNSUPPORTED_KEY_FORMAT_VERSION	=			GEN_ERR_SUC	- 256 * 89	- 5;
	public static final int TXHDB_ERR_UNSUPPORTED_KEY_SPLBLOCK_FORMAT_VERSION	=			GEN_ERR_SUC	- 256 * 90	- 5;
	public static final int TXHDB_ERR_UNSUPPORTED_VALUE_FORMAT_VERSION	=			GEN_ERR_SUC	- 256 * 91	- 5;
	public static final int TXHDB_ERR_UNSUPPORTED_VALUE_SPLBLOCK_FORMAT_VERSION	=			GEN_ERR_SUC	- 256 * 92	- 5;
	public static final int TXHDB_ERR_UNSUPPORTED_FREE_BLOCK_FORMAT_VERSION	=			GEN_ERR_SUC	- 256 * 93	- 5;
	public static final int TXHDB_ERR_KEY_HEAD_CRC_UNMATCH	=			GEN_ERR_SUC	- 256 * 94	- 5;
	
	public static final int TXHDB_ERR_KEY_SPLBLOCK_HEAD_CRC_UNMATCH	=			GEN_ERR_SUC	- 256 * 95	- 5;
	public static final int TXHDB_ERR_VALUE_HEAD_CRC_UNMATCH	=			GEN_ERR_SUC	- 256 * 96	- 5;
	public static final int TXHDB_ERR_VALUE_SPLBLOCK_HEAD_CRC_UNMATCH	=			GEN_ERR_SUC	- 256 * 97	- 5;
	public static final int TXHDB_ERR_FREE_BLOCK_HEAD_CRC_UNMATCH	=			GEN_ERR_SUC	- 256 * 98	- 5;
	/**
	 * n = 99 gives -(25344 + 5) = -25349. The values stay far inside int range; the largest xhdb
	 * magnitude is 45061, for DB_ERR_LOAD_FAILED.
	 */
	public static final int TXHDB_ERR_FREE_BLOCK_LIST_INFO_CRC_UNMATCH	=			GEN_ERR_SUC	- 256 * 99	- 5;
	public static final int TXHDB_ERR_GET_KEY_READ_BUFFER_FAIL	=			GEN_ERR_SUC	- 256 * 100	- 5;
	public static final int TXHDB_ERR_GET_VALUE_READ_BUFFER_FAIL	=			GEN_ERR_SUC	- 256 * 101	- 5;
	public static final int TXHDB_ERR_GET_LRU_VALUE_BUFFER_FAIL	=			GEN_ERR_SUC	- 256 * 102	- 5;
	public static final int TXHDB_ERR_GET_EXTDATA_READ_BUFFER_FAIL	=			GEN_ERR_SUC	- 256 * 103	- 5;
	
	public static final int TXHDB_ERR_KEY_BLOCK_BODYSIZE_GREATER_THAN_KEY_BODYSIZE	=			GEN_ERR_SUC	- 256 * 104	- 5;
	public static final int TXHDB_ERR_VALUE_BLOCK_BODYSIZE_GREATER_THAN_VALUE_BODYSIZE	=			GEN_ERR_SUC	- 256 * 105	- 5;
	public static final int TXHDB_ERR_NULL_RECORD_POINTER	=			GEN_ERR_SUC	- 256 * 106	- 5;
	public static final int TXHDB_ERR_NULL_RECORD_WRITE_BUFF	=			GEN_ERR_SUC	- 256 * 107	- 5;
	public static final int TXHDB_ERR_SERIALIZE_RECORD_KEY_HEAD	=			GEN_ERR_SUC	- 256 * 108	- 5;
	public static final int TXHDB_ERR_INVALID_IDX_IN_STAT_NUMS_ARRAY	=			GEN_ERR_SUC	- 256 * 109	- 5;
	public static final int TXHDB_ERR_INVALID_ELEMNUM_OF_STAT_KEYNUMS	=			GEN_ERR_SUC	- 256 * 110	- 5;
	public static final int TXHDB_ERR_INVALID_ELEMNUM_OF_STAT_VALNUMS	=			GEN_ERR_SUC	- 256 * 111	- 5;
	public static final int TXHDB_ERR_PRINT_SPACE_NOT_ENOUGH	=			GEN_ERR_SUC	- 256 * 112	- 5;
	/**
	 * n = 113 gives -(28928 + 5) = -28933. Reading a logged value back works by division: 28933 /
	 * 256 = 113 and 28933 % 256 = 5.
	 */
	public static final int TXHDB_ERR_LRU_SHIFTIN_NOT_ENOUGH_MEMORY	=			GEN_ERR_SUC	- 256 * 113	- 5;
	public static final int TXHDB_ERR_LRU_SHIFTIN_NO_MORE_LRU_NODE	=			GEN_ERR_SUC	- 256 * 114	- 5;
	public static final int TXHDB_ERR_LRU_ADJUST_NO_MORE_LRU_NODE	=			GEN_ERR_SUC	- 256 * 115	- 5;
	public static final int TXHDB_ERR_LRU_SHIFTOUT_RECORD_ALREADY_OUTSIDE_OF_MEMORY	=			GEN_ERR_SUC	- 256 * 116	- 5;
	public static final int TXHDB_ERR_FILE_EXTDATA_LENGTH_CRC_UNMATCH	=			GEN_ERR_SUC	- 256 * 117	- 5;
	public static final int TXHDB_ERR_FILE_EXTDATA_INVALID_LENGTH	=			GEN_ERR_SUC	- 256 * 118	- 5;
	public static final int TXHDB_ERR_INVALID_VALUE_HEAD_SIZE_IN_TXHDB_META	=			GEN_ERR_SUC	- 256 * 119	- 5;
	public static final int TXHDB_ERR_INVALID_SPLITDATABLOCK_HEAD_SIZE_IN_TXHDB_META	=			GEN_ERR_SUC	- 256 * 120	- 5;
	public static final int TXHDB_ERR_KEY_BUCKETIDX_UNMATCH	=			GEN_ERR_SUC	- 256 * 121	- 5;
	public static final int TXHDB_ERR_FILE_WRITE_SIZE_INVALID	=			GEN_ERR_SUC	- 256 * 122	- 5;
	
	public static final int TXHDB_ERR_MODIFY_STAT_UNSUPPORTED_OPERATION_TYPE	=			GEN_ERR_SUC	- 256 * 123	- 5;
	public static final int TXHDB_ERR_INVALID_EXTDATAMAGIC	=			GEN_ERR_SUC	- 256 * 124	- 5;
	public static final int TXHDB_ERR_INVALID_INTERNAL_LIST_TAIL_DURING_POP_LRU_NODELIST	=			GEN_ERR_SUC	- 256 * 125	- 5;
	public static final int TXHDB_ERR_GET_LRUNODE_FAIL	=			GEN_ERR_SUC	- 256 * 126	- 5;
	public static final int TXHDB_ERR_LRUNODE_INVALID_FLAG	=			GEN_ERR_SUC	- 256 * 127	- 5;
	public static final int TXHDB_ERR_INVALID_FREE_BLOCK_NUM_TOO_MANY_FREE_BLOCKS	=			GEN_ERR_SUC	- 256 * 128	- 5;
	public static final int TXHDB_ERR_INVALID_ELEMNUM_OF_STAT_NOPADDING_SIZE_KEYNUMS	=			GEN_ERR_SUC	- 256 * 129	- 5;
	public static final int TXHDB_ERR_INVALID_ELEMNUM_OF_STAT_NOPADDING_SIZE_VALNUMS	=			GEN_ERR_SUC	- 256 * 130	- 5;
	public static final int TXHDB_ERR_ADD_LSIZE_EXCEEDS_MAX_TSD_VALUE_BUFF_SIZE	=			GEN_ERR_SUC	- 256 * 131	- 5;
	public static final int TXHDB_ERR_INTERNAL_CONSTANTS_ILLEGAL	=			GEN_ERR_SUC	- 256 * 132	- 5;
	public static final int TXHDB_ERR_TOO_BIG_KEY_BIZ_SIZE	=			GEN_ERR_SUC	- 256 * 133	- 5;
	public static final int TXHDB_ERR_TOO_BIG_VALUE_BIZ_SIZE	=			GEN_ERR_SUC	- 256 * 134	- 5;
	public static final int TXHDB_ERR_INDEX_NO_EXIST	=			GEN_ERR_SUC	- 256 * 135	- 5;
	public static final int TXHDB_ERR_INVALID_FREE_BLOCK_BASESIZE	=			GEN_ERR_SUC	- 256 * 136	- 5;
	
	/**
	 * n = 137 gives -(35072 + 5) = -35077. Each line carries its own literal n and nothing checks
	 * that two lines differ, so renumbering by hand can silently give two names one value.
	 */
	public static final int TXHDB_ERR_CANNOT_CREATE_MMAPSHM_BECAUSE_SHM_ALREADY_EXISTED	=			GEN_ERR_SUC	- 256 * 137	- 5;
	public static final int TXHDB_ERR_INVALID_GENSHM_KEY	=			GEN_ERR_SUC	- 256 * 138	- 5;
	public static final int TXHDB_ERR_GENSHM_GET_FAIL	=			GEN_ERR_SUC	- 256 * 139	- 5;
	public static final int TXHDB_ERR_GENSHM_CREATE_FAIL	=			GEN_ERR_SUC	- 256 * 140	- 5;
	public static final int TXHDB_ERR_GENSHM_STAT_FAIL	=			GEN_ERR_SUC	- 256 * 141	- 5;
	public static final int TXHDB_ERR_GENSHM_DOES_NOT_EXIST	=			GEN_ERR_SUC	- 256 * 142	- 5;
	public static final int TXHDB_ERR_GENSHM_ATTACH_FAIL_BECAUSE_IT_IS_ALREADY_ATTACHED_BY_OTHER_PROCESSES	=			GEN_ERR_SUC	- 256 * 143	- 5;
	public static final int TXHDB_ERR_GENSHM_ATTACH_FAIL	=			GEN_ERR_SUC	- 256 * 144	- 5;
	public static final int TXHDB_ERR_FILE_INCONSISTANT_MSIZE	=			GEN_ERR_SUC	- 256 * 145	- 5;
	
	public static final int TXHDB_ERR_INVALID_TCAP_GENSHM_MAGIC	=			GEN_ERR_SUC	- 256 * 146	- 5;
	public static final int TXHDB_ERR_GENSHM_FIXED_HEAD_BUFFLEN_UNMATCH	=			GEN_ERR_SUC	- 256 * 147	- 5;
	public static final int TXHDB_ERR_GENSHM_INVALID_HEADLEN	=			GEN_ERR_SUC	- 256 * 148	- 5;
	public static final int TXHDB_ERR_GENSHM_HEAD_CRC_UNMATCH	=			GEN_ERR_SUC	- 256 * 149	- 5;
	public static final int TXHDB_ERR_GENSHM_HEAD_INVALID_VERSION	=			GEN_ERR_SUC	- 256 * 150	- 5;
	public static final int TXHDB_ERR_GENSHM_INVALID_FILETYPE	=			GEN_ERR_SUC	- 256 * 151	- 5;
	public static final int TXHDB_ERR_GET_IPV4ADDR_FAIL	=			GEN_ERR_SUC	- 256 * 152	- 5;
	public static final int TXHDB_ERR_NO_VALID_IPV4ADDR_EXISTS	=			GEN_ERR_SUC	- 256 * 153	- 5;
	public static final int TXHDB_ERR_TRANSFER_IPV4ADDR_FAIL	=			GEN_ERR_SUC	- 256 * 154	- 5;
	/**
	 * n = 155 gives -(39680 + 5) = -39685.
	 */
	public static final int TXHDB_ERR_FILE_EXCEEDS_LSIZE_LIMIT	=			GEN_ERR_SUC	- 256 * 155	- 5;
	
	public static final int TXHDB_ERR_GENSHM_DETACH_FAIL	=			GEN_ERR_SUC	- 256 * 156	- 5;
	public static final int TXHDB_ERR_TXHDB_HEAD_PARAMETERS_ERROR	=			GEN_ERR_SUC	- 256 * 157	- 5;
	public static final int TXHDB_ERR_TXHDB_HEAD_OLD_VERSION	=			GEN_ERR_SUC	- 256 * 158	- 5;
	public static final int TXHDB_ERR_TXHDB_SHM_COREINFO_UNMATCH	=			GEN_ERR_SUC	- 256 * 159	- 5;
	public static final int TXHDB_ERR_TXHDB_SHM_EXTDATA_UNMATCH	=			GEN_ERR_SUC	- 256 * 160	- 5;
	public static final int TXHDB_ERR_TXHDB_EXTDATA_CHECK_ERROR	=			GEN_ERR_SUC	- 256 * 161	- 5;
	public static final int TXHDB_ERR_CHUNK_BUFFS_CANNOT_BE_ALLOCED_IF_THEY_ARE_NOT_RELEASED	=			GEN_ERR_SUC	- 256 * 162	- 5;
	public static final int TXHDB_ERR_ALLOCATE_MEMORY_FAIL	=			GEN_ERR_SUC	- 256 * 163	- 5;
	public static final int TXHDB_ERR_INVALID_CHUNK_RW_MANNER	=			GEN_ERR_SUC	- 256 * 164	- 5;
	public static final int TXHDB_ERR_FILE_PREAD_NOT_COMPLETE	=			GEN_ERR_SUC	- 256 * 165	- 5;
	public static final int TXHDB_ERR_FILE_PWRITE_NOT_COMPLETE	=			GEN_ERR_SUC	- 256 * 166	- 5;
	public static final int TXHDB_ERR_KEY_ONEBLOCK_BUT_NEXT_NOTNULL	=			GEN_ERR_SUC	- 256 * 167	- 5;
	public static final int TXHDB_ERR_VALUE_ONEBLOCK_BUT_NEXT_NOTNULL	=			GEN_ERR_SUC	- 256 * 168	- 5;
	public static final int TXHDB_ERR_VARINT_FORMAT_ERROR	=			GEN_ERR_SUC	- 256 * 169	- 5;
	
	/**
	 * n = 170 gives -(43520 + 5) = -43525. With n = 172 on TXHDB_ERR_FREE_BLOCK_NOT_ENOUGH, the
	 * TXHDB_ERR_* names end at -44037.
	 */
	public static final int TXHDB_ERR_TXSTAT_ERROR	=			GEN_ERR_SUC	- 256 * 170	- 5;
	public static final int TXHDB_ERR_INVALID_VERSION	=			GEN_ERR_SUC	- 256 * 171	- 5;
	public static final int TXHDB_ERR_FREE_BLOCK_NOT_ENOUGH	=			GEN_ERR_SUC	- 256 * 172	- 5;
	
	/**
	 * The DB_ERR_LOAD_* names reuse the xhdb offset 5 and carry on its count at n = 173 to 176,
	 * from -(44288 + 5) = -44293 down to -45061. The next free n for offset 5 is therefore 177,
	 * not 173.
	 */
	public static final int DB_ERR_LOAD_INIT	=			GEN_ERR_SUC	- 256 * 173	- 5;
	public static final int DB_ERR_LOAD_LOADING	=			GEN_ERR_SUC	- 256 * 174	- 5;
	public static final int DB_ERR_LOAD_SUCC	=			GEN_ERR_SUC	- 256 * 175	- 5;
	public static final int DB_ERR_LOAD_FAILED	=			GEN_ERR_SUC	- 256 * 176	- 5;
	/* now let's enumerate all engine related error code */
	public static final int ENG_ERR_INVALID_ARGUMENTS	 =						TXHDB_ERR_INVALID_ARGUMENTS		- 2;
	/**
	 * ENG_ERR_INVALID_ARGUMENTS, just above, is TXHDB_ERR_INVALID_ARGUMENTS - 2 = -261 - 2 = -263
	 * = -(256 + 7). Each later ENG code subtracts 256, so this one is -519, and the whole chain
	 * keeps offset 7, which no other block in this file uses. Changing TXHDB_ERR_INVALID_ARGUMENTS
	 * would move every ENG code with it.
	 */
	public static final int ENG_ERR_INVALID_MEMBER_VARIABLE_VALUE =				ENG_ERR_INVALID_ARGUMENTS		- 256;
	public static final int ENG_ERR_NEW_TXHCURSOR_FAILED =							ENG_ERR_INVALID_MEMBER_VARIABLE_VALUE	- 256;
	public static final int ENG_ERR_TXHCURSOR_KEY_BUFFER_LEGHTH_NOT_ENOUGH =							ENG_ERR_NEW_TXHCURSOR_FAILED		- 256;
	public static final int ENG_ERR_TXHCURSOR_VALUE_BUFFER_LEGHTH_NOT_ENOUGH =						ENG_ERR_TXHCURSOR_KEY_BUFFER_LEGHTH_NOT_ENOUGH - 256;
	public static final int ENG_ERR_TXHDB_FILEPATH_NULL =					ENG_ERR_TXHCURSOR_VALUE_BUFFER_LEGHTH_NOT_ENOUGH - 256;
	public static final int ENG_ERR_TCHDB_RELATED_ERROR =				ENG_ERR_TXHDB_FILEPATH_NULL - 256;
	public static final int ENG_ERR_NULL_CACHE =				ENG_ERR_TCHDB_RELATED_ERROR - 256;
	public static final int ENG_ERR_ITER_FAIL_SYSTEM_RECORD =				ENG_ERR_NULL_CACHE - 256;
	public static final int ENG_ERR_SYSTEM_ERROR =				ENG_ERR_ITER_FAIL_SYSTEM_RECORD - 256;
	
	/**
	 * Tenth step after ENG_ERR_INVALID_ARGUMENTS: -263 - 10 * 256 = -2823. In general the k-th
	 * member is -263 - 256 * k.
	 */
	public static final int ENG_ERR_ENGINE_ERROR =				ENG_ERR_SYSTEM_ERROR - 256;
	public static final int ENG_ERR_DATA_ERROR =				ENG_ERR_ENGINE_ERROR - 256;
	public static final int ENG_ERR_VERSION_ERROR =				ENG_ERR_DATA_ERROR - 256;
	public static final int ENG_ERR_SYSTEM_ERROR_BUFF_OVERFLOW =				ENG_ERR_VERSION_ERROR - 256;
	public static final int ENG_ERR_METADATA_ERROR =				ENG_ERR_SYSTEM_ERROR_BUFF_OVERFLOW - 256;
	public static final int ENG_ERR_ADD_KEYMETA_FAILED =						ENG_ERR_METADATA_ERROR - 256;
	/**
	 * k = 17 gives -263 - 4352 = -4615.
	 */
	public static final int ENG_ERR_ADD_VALUEMETA_FAILED =						ENG_ERR_ADD_KEYMETA_FAILED - 256;
	public static final int ENG_ERR_RESERVED_FIELDNAME =						ENG_ERR_ADD_VALUEMETA_FAILED - 256;
	public static final int ENG_ERR_KEYNAME_REPEAT =						ENG_ERR_RESERVED_FIELDNAME - 256;
	public static final int ENG_ERR_VALUENAME_REPEAT =						ENG_ERR_KEYNAME_REPEAT - 256;
	
	public static final int ENG_ERR_MISS_KEYMETA =						ENG_ERR_VALUENAME_REPEAT - 256;
	public static final int ENG_ERR_DELETE_KEYFIELD =						ENG_ERR_MISS_KEYMETA - 256;
	public static final int ENG_ERR_CHANGE_KEYCOUNT =					ENG_ERR_DELETE_KEYFIELD - 256;
	public static final int ENG_ERR_CHANGE_KEYTYPE =					ENG_ERR_CHANGE_KEYCOUNT - 256;
	public static final int ENG_ERR_CHANGE_KEYLENGTH =					ENG_ERR_CHANGE_KEYTYPE - 256;
	public static final int ENG_ERR_CHANGE_VALUETYPE =					ENG_ERR_CHANGE_KEYLENGTH - 256;
	public static final int ENG_ERR_CHANGE_VALUELENGTH =				ENG_ERR_CHANGE_VALUETYPE - 256;
	public static final int ENG_ERR_CHANGE_DEFAULTVALUE =				ENG_ERR_CHANGE_VALUELENGTH - 256;
	public static final int ENG_ERR_EMPTY_FIELDNAME =					ENG_ERR_CHANGE_DEFAULTVALUE - 256;
	public static final int ENG_ERR_INVALID_TARGET_KEYFIELD =					ENG_ERR_EMPTY_FIELDNAME - 256;
	
	/**
	 * k = 30 gives -263 - 7680 = -7943. A new ENG code inserted above here would lower this and
	 * every later value by 256.
	 */
	public static final int ENG_ERR_INVALID_TARGET_VALUEFIELD =					ENG_ERR_INVALID_TARGET_KEYFIELD - 256;
	public static final int ENG_ERR_INVALID_TABLE_TYPE =					ENG_ERR_INVALID_TARGET_VALUEFIELD - 256;
	public static final int ENG_ERR_CHANGE_TABLE_TYPE =					ENG_ERR_INVALID_TABLE_TYPE - 256;
	public static final int ENG_ERR_MISS_VALUEMETA =					ENG_ERR_CHANGE_TABLE_TYPE - 256;
	public static final int ENG_ERR_NOT_ENOUGH_BUFF_FOR_FILEPATH =					ENG_ERR_MISS_VALUEMETA - 256;
	public static final int ENG_ERR_ENGINE_FILE_NOT_FOUND =					ENG_ERR_NOT_ENOUGH_BUFF_FOR_FILEPATH - 256;
	/**
	 * k = 36 gives -263 - 9216 = -9479.
	 */
	public static final int ENG_ERR_ELEMENT_ALREADY_EXISTED_IN_SET =			ENG_ERR_ENGINE_FILE_NOT_FOUND - 256;
	public static final int ENG_ERR_KEY_ALREADY_EXITED_IN_MAP =						ENG_ERR_ELEMENT_ALREADY_EXISTED_IN_SET - 256;
	public static final int ENG_ERR_CACHE_RECORD_EXISTED =						ENG_ERR_KEY_ALREADY_EXITED_IN_MAP - 256;
	public static final int ENG_ERR_CACHE_NO_DEFAULT_VALUE =						ENG_ERR_CACHE_RECORD_EXISTED - 256;
	public static final int ENG_ERR_CACHE_MSG_RECORD_DATA_TYPE_ERROR =						ENG_ERR_CACHE_NO_DEFAULT_VALUE - 256;
	public static final int ENG_ERR_CACHE_MSG_RECORD_DATA_EMPTY =						ENG_ERR_CACHE_MSG_RECORD_DATA_TYPE_ERROR - 256;
	public static final int ENG_ERR_CACHE_MSG_RECORD_DATA_NUM_ERROR =						ENG_ERR_CACHE_MSG_RECORD_DATA_EMPTY - 256;
	public static final int ENG_ERR_CACHE_MSG_RECORD_DATA_ERROR =				ENG_ERR_CACHE_MSG_RECORD_DATA_NUM_ERROR - 256;
	
	/**
	 * k = 44 gives -263 - 11264 = -11527. Because the codes are chained, the magnitude modulo 256
	 * stays 7 all the way down: 11527 % 256 = 7.
	 */
	public static final int ENG_ERR_CACHE_MSG_PROJECTION_RECORD_EMPTY =				ENG_ERR_CACHE_MSG_RECORD_DATA_ERROR - 256;
	public static final int ENG_ERR_CACHE_MSG_KEY_NUM_ERROR =						ENG_ERR_CACHE_MSG_PROJECTION_RECORD_EMPTY - 256;
	public static final int ENG_ERR_CACHE_MSG_KEY_DUMPLICATED_ERROR =				ENG_ERR_CACHE_MSG_KEY_NUM_ERROR - 256;
	public static final int ENG_ERR_CACHE_MSG_KEY_ERROR =						ENG_ERR_CACHE_MSG_KEY_DUMPLICATED_ERROR - 256;
	public static final int ENG_ERR_CACHE_MSG_NOT_KEY =						ENG_ERR_CACHE_MSG_KEY_ERROR - 256;
	public static final int ENG_ERR_CACHE_MSG_KEY_WITHOUT_VALUE =								ENG_ERR_CACHE_MSG_NOT_KEY - 256;
	public static final int ENG_ERR_CACHE_BUILD_KEY_ERROR =						ENG_ERR_CACHE_MSG_KEY_WITHOUT_VALUE - 256;
	public static final int ENG_ERR_CACHE_PROJECTION_NUM_ERROR =						ENG_ERR_CACHE_BUILD_KEY_ERROR - 256;
	public static final int ENG_ERR_CACHE_PROJECTION_SPLIT_ERROR =					ENG_ERR_CACHE_PROJECTION_NUM_ERROR - 256;
	public static final int ENG_ERR_CACHE_PROJECTION_EMPTY_ERROR =						ENG_ERR_CACHE_PROJECTION_SPLIT_ERROR - 256;
	
	public static final int ENG_ERR_CACHE_PROJECTION_FORMAT_ERROR =						ENG_ERR_CACHE_PROJECTION_EMPTY_ERROR - 256;
	public static final int ENG_ERR_CACHE_PROJECTION_REPEATED_MSG_ERROR =						ENG_ERR_CACHE_PROJECTION_FORMAT_ERROR - 256;
	public static final int ENG_ERR_CACHE_PROJECTION_AND_RECORD_NUM_NOT_EQUAL =						ENG_ERR_CACHE_PROJECTION_REPEATED_MSG_ERROR - 256;
	public static final int ENG_ERR_CACHE_MSG_NO_HEAD =						ENG_ERR_CACHE_PROJECTION_AND_RECORD_NUM_NOT_EQUAL - 256;
	/**
	 * k = 58 gives -263 - 14848 = -15111.
	 */
	public static final int ENG_ERR_CACHE_REQ_FLAG_ERROR =				ENG_ERR_CACHE_MSG_NO_HEAD - 256;
	public static final int ENG_ERR_CACHE_MSG_NUM_ERROR =				ENG_ERR_CACHE_REQ_FLAG_ERROR - 256;
	public static final int ENG_ERR_CACHE_MSG_NULL_OPTION =						ENG_ERR_CACHE_MSG_NUM_ERROR - 256;
	public static final int ENG_ERR_CACHE_MSG_CMD_ERROR =				ENG_ERR_CACHE_MSG_NULL_OPTION - 256;
	public static final int ENG_ERR_CACHE_MSG_NULL_OP_OBJ =						ENG_ERR_CACHE_MSG_CMD_ERROR - 256;
	public static final int ENG_ERR_CACHE_MSG_CONDITION_NUM_ERROR =						ENG_ERR_CACHE_MSG_NULL_OP_OBJ - 256;
	public static final int ENG_ERR_CACHE_MSG_CONDITION_ERROR =						ENG_ERR_CACHE_MSG_CONDITION_NUM_ERROR - 256;
	public static final int ENG_ERR_CACHE_NOT_ENABLE =						ENG_ERR_CACHE_MSG_CONDITION_ERROR - 256;
	public static final int ENG_ERR_CACHE_INSERT_CACHE_FAILED =						ENG_ERR_CACHE_NOT_ENABLE - 256;
	public static final int ENG_ERR_CACHE_PB_FIRST_LEVEL_ERROR =						ENG_ERR_CACHE_INSERT_CACHE_FAILED - 256;
	
	public static final int ENG_ERR_CACHE_PB_NEXT_LEVEL_ERROR =						ENG_ERR_CACHE_PB_FIRST_LEVEL_ERROR - 256;
	/**
	 * Last of the 70 ENG codes: -263 - 69 * 256 = -17927 = -(256 * 70 + 7). A code added after it
	 * would be -18183.
	 */
	public static final int ENG_ERR_CACHE_MISMATCHED_API =						ENG_ERR_CACHE_PB_NEXT_LEVEL_ERROR - 256;

	/* ulog error code */
	public static final int ULOG_ERR_INVALID_PARAMS =					GEN_ERR_SUC		- 256 * 1		- 9;
	
	/* tcapsyncdbsvrlib module */
	public static final int SYNCDB_ERR_INVALID_PARAMS =					GEN_ERR_SUC		- 256 * 1		- 11;
	/**
	 * These codes are written with GEN_ERR_SUC and a literal n. Offset 11 is used here, so the
	 * first syncdb code above is -(256 + 11) = -267 and this one is -(512 + 11) = -523. The ulog
	 * code above them uses offset 9, giving -265.
	 */
	public static final int SYNCDB_ERR_PAUSE_TO_SEND_FOR_SWITCH_CONNECTOR =					GEN_ERR_SUC		- 256 * 2		- 11;
	/**
	 * -(768 + 11) = -779. A new syncdb code would take n = 4, giving -1035.
	 */
	public static final int SYNCDB_ERR_CONNECTOR_IS_NOT_CONNECTED =					GEN_ERR_SUC		- 256 * 3		- 11;
	
	/* svr error code */
	public static final int SVR_ERR_TABLE_META_INVALID =									GEN_ERR_SUC		+ 256 * 1		+ 12;
	/**
	 * Two positive server codes differ only in offset: 256 + 12 = 268 for
	 * SVR_ERR_TABLE_META_INVALID above, and 256 + 13 = 269 here. The negative server codes below
	 * also use offset 13, so SVR_ERR_FAIL_ROUTE is -269, this value with the opposite sign.
	 */
	public static final int SVR_ERR_FULL_SORTLIST_CANT_INSERT =							GEN_ERR_SUC		+ 256 * 1		+ 13;
	public static final int SVR_ERR_FAIL_ROUTE =					GEN_ERR_SUC		- 256 * 1		- 13;
	public static final int SVR_ERR_FAIL_TIMEOUT =					GEN_ERR_SUC		- 256 * 2		- 13;
	/**
	 * n = 3 gives -(768 + 13) = -781. In the negative server codes, n counts from 1 at
	 * SVR_ERR_FAIL_ROUTE (-269) and rises by one per line through n = 82.
	 */
	public static final int SVR_ERR_FAIL_SHORT_BUFF =					GEN_ERR_SUC		- 256 * 3		- 13;
	
	public static final int SVR_ERR_FAIL_SYSTEM_BUSY =					GEN_ERR_SUC		- 256 * 4		- 13;
	public static final int SVR_ERR_FAIL_RECORD_EXIST =					GEN_ERR_SUC		- 256 * 5		- 13;
	public static final int SVR_ERR_FAIL_INVALID_FIELD_NAME =					GEN_ERR_SUC		- 256 * 6		- 13;
	public static final int SVR_ERR_FAIL_VALUE_OVER_MAX_LEN =					GEN_ERR_SUC		- 256 * 7		- 13;
	
	public static final int SVR_ERR_FAIL_INVALID_FIELD_TYPE =					GEN_ERR_SUC		- 256 * 8		- 13;
	
	public static final int SVR_ERR_FAIL_SYNC_WRITE =					GEN_ERR_SUC		- 256 * 9		- 13;
	
	public static final int SVR_ERR_FAIL_WRITE_RECORD =					GEN_ERR_SUC		- 256 * 10		- 13;
	/**
	 * n = 11 gives -(2816 + 13) = -2829.
	 */
	public static final int SVR_ERR_FAIL_DELETE_RECORD =					GEN_ERR_SUC		- 256 * 11		- 13;
	public static final int SVR_ERR_FAIL_DATA_ENGINE =					GEN_ERR_SUC		- 256 * 12		- 13;
	public static final int SVR_ERR_FAIL_RESULT_OVERFLOW =					GEN_ERR_SUC		- 256 * 13		- 13;
	
	public static final int SVR_ERR_FAIL_INVALID_OPERATION =					GEN_ERR_SUC		- 256 * 14		- 13;
	public static final int SVR_ERR_FAIL_INVALID_SUBSCRIPT =					GEN_ERR_SUC		- 256 * 15		- 13;
	public static final int SVR_ERR_FAIL_INVALID_INDEX =					GEN_ERR_SUC		- 256 * 16		- 13;
	public static final int SVR_ERR_FAIL_OVER_MAXE_FIELD_NUM =					GEN_ERR_SUC		- 256 * 17		- 13;
	public static final int SVR_ERR_FAIL_MISS_KEY_FIELD =					GEN_ERR_SUC		- 256 * 18		- 13;
	/**
	 * n = 19 gives -(4864 + 13) = -4877.
	 */
	public static final int SVR_ERR_FAIL_NEED_SIGNUP =					GEN_ERR_SUC		- 256 * 19		- 13;
	public static final int SVR_ERR_FAIL_CROSS_AUTH =					GEN_ERR_SUC		- 256 * 20		- 13;
	public static final int SVR_ERR_FAIL_SIGNUP_FAIL =					GEN_ERR_SUC		- 256 * 21		- 13;
	public static final int SVR_ERR_FAIL_SIGNUP_INVALID =					GEN_ERR_SUC		- 256 * 22		- 13;
	
	public static final int SVR_ERR_FAIL_SIGNUP_INIT =					GEN_ERR_SUC		- 256 * 23		- 13;
	public static final int SVR_ERR_FAIL_LIST_FULL =					GEN_ERR_SUC		- 256 * 24		- 13;
	public static final int SVR_ERR_FAIL_LOW_VERSION =					GEN_ERR_SUC		- 256 * 25		- 13;
	public static final int SVR_ERR_FAIL_HIGH_VERSION =					GEN_ERR_SUC		- 256 * 26		- 13;
	public static final int SVR_ERR_FAIL_INVALID_RESULT_FLAG =					GEN_ERR_SUC		- 256 * 27		- 13;
	public static final int SVR_ERR_FAIL_PROXY_STOPPING =					GEN_ERR_SUC		- 256 * 28		- 13;
	/**
	 * n = 29 gives -(7424 + 13) = -7437. n = 30 on the next line gives -7693, so the two read-only
	 * codes differ by exactly 256.
	 */
	public static final int SVR_ERR_FAIL_SVR_READONLY =					GEN_ERR_SUC		- 256 * 29		- 13;
	public static final int SVR_ERR_FAIL_SVR_READONLY_BECAUSE_IN_SLAVE_MODE =					GEN_ERR_SUC		- 256 * 30		- 13;
	
	public static final int SVR_ERR_FAIL_INVALID_VERSION =					GEN_ERR_SUC		- 256 * 31		- 13;
	public static final int SVR_ERR_FAIL_SYSTEM_ERROR =					GEN_ERR_SUC		- 256 * 32		- 13;
	public static final int SVR_ERR_FAIL_OVERLOAD =					GEN_ERR_SUC		- 256 * 33		- 13;
	public static final int SVR_ERR_FAIL_NOT_ENOUGH_DADADISK_SPACE =					GEN_ERR_SUC		- 256 * 34		- 13;
	public static final int SVR_ERR_FAIL_NOT_ENOUGH_ULOGDISK_SPACE =					GEN_ERR_SUC		- 256 * 35		- 13;
	
	public static final int SVR_ERR_FAIL_UNSUPPORTED_PROTOCOL_MAGIC =					GEN_ERR_SUC		- 256 * 36		- 13;
	public static final int SVR_ERR_FAIL_UNSUPPORTED_PROTOCOL_CMD =					GEN_ERR_SUC		- 256 * 37		- 13;
	public static final int SVR_ERR_FAIL_HIGH_TABLE_META_VERSION =					GEN_ERR_SUC		- 256 * 38		- 13;
	public static final int SVR_ERR_FAIL_MERGE_VALUE_FIELD =					GEN_ERR_SUC		- 256 * 39		- 13;
	public static final int SVR_ERR_FAIL_CUT_VALUE_FIELD =					GEN_ERR_SUC		- 256 * 40		- 13;
	public static final int SVR_ERR_FAIL_PACK_FIELD =					GEN_ERR_SUC		- 256 * 41		- 13;
	public static final int SVR_ERR_FAIL_UNPACK_FIELD =					GEN_ERR_SUC		- 256 * 42		- 13;
	public static final int SVR_ERR_FAIL_LOW_API_VERSION =					GEN_ERR_SUC		- 256 * 43		- 13;
	
	public static final int SVR_ERR_COMMAND_AND_TABLE_TYPE_IS_MISMATCH =					GEN_ERR_SUC		- 256 * 44		- 13;
	public static final int SVR_ERR_FAIL_TO_FIND_CACHE =					GEN_ERR_SUC		- 256 * 45		- 13;
	public static final int SVR_ERR_FAIL_TO_FIND_META	=														GEN_ERR_SUC		- 256 * 46		- 13;
	public static final int SVR_ERR_FAIL_TO_GET_CURSOR	=														GEN_ERR_SUC		- 256 * 47		- 13;
	public static final int SVR_ERR_FAIL_OUT_OF_USER_DEF_RANGE =					GEN_ERR_SUC		- 256 * 48		- 13;
	public static final int SVR_ERR_INVALID_ARGUMENTS =					GEN_ERR_SUC		- 256 * 49		- 13;
	public static final int SVR_ERR_SLAVE_READ_INVALID =					GEN_ERR_SUC		- 256 * 50		- 13;
	public static final int SVR_ERR_NULL_CACHE	=														GEN_ERR_SUC		- 256 * 51		- 13;
	public static final int SVR_ERR_NULL_CURSOR	=														GEN_ERR_SUC		- 256 * 52		- 13;
	
	public static final int SVR_ERR_METALIB_VERSION_LESS_THAN_ENTRY_VERSION =					GEN_ERR_SUC		- 256 * 53		- 13;
	public static final int SVR_ERR_INVALID_SELECT_ID_FOR_UNION =					GEN_ERR_SUC		- 256 * 54		- 13;
	public static final int SVR_ERR_CAN_NOT_FIND_SELECT_ENTRY_FOR_UNION =					GEN_ERR_SUC		- 256 * 55		- 13;
	public static final int SVR_ERR_FAIL_DOCUMENT_PACK_VERSION =					GEN_ERR_SUC		- 256 * 56		- 13;
	public static final int SVR_ERR_TCAPSVR_PROCESS_NOT_NORMAL =					GEN_ERR_SUC		- 256 * 57		- 13;
	public static final int SVR_ERR_TBUSD_PROCESS_NOT_NORMAL =					GEN_ERR_SUC		- 256 * 58		- 13;
	
	public static final int SVR_ERR_INVALID_ARRAY_COUNT =					GEN_ERR_SUC		- 256 * 59		- 13;
	public static final int SVR_ERR_REJECT_REQUEST_BECAUSE_ROUTE_IN_REJECT_STATUS =					GEN_ERR_SUC		- 256 * 60		- 13;
	/**
	 * n = 61 gives -(15616 + 13) = -15629. The extra spacing in this line's layout has no effect
	 * on its value.
	 */
	public static final int SVR_ERR_FAIL_GET_ROUTE_HASH_CODE 	=														GEN_ERR_SUC		- 256 * 61		- 13;
	public static final int SVR_ERR_FAIL_INVALID_FIELD_VALUE =					GEN_ERR_SUC		- 256 * 62		- 13;
	public static final int SVR_ERR_FAIL_PROTOBUF_FIELD_GET =					GEN_ERR_SUC		- 256 * 63		- 13;
	public static final int SVR_ERR_FAIL_PROTOBUF_VALUE_BUFF_EXCEED =					GEN_ERR_SUC		- 256 * 64		- 13;
	public static final int SVR_ERR_FAIL_PROTOBUF_FIELD_UPDATE =					GEN_ERR_SUC		- 256 * 65		- 13;
	public static final int SVR_ERR_FAIL_PROTOBUF_FIELD_INCREASE =					GEN_ERR_SUC		- 256 * 66		- 13;
	public static final int SVR_ERR_FAIL_PROTOBUF_FIELD_TAG_MISMATCH =					GEN_ERR_SUC		- 256 * 67		- 13;
	public static final int SVR_ERR_FAIL_BINLOG_SEQUENCE_TOO_SMALL =					GEN_ERR_SUC		- 256 * 68		- 13;
	public static final int SVR_ERR_FAIL_SVR_IS_NOT_MASTER =					GEN_ERR_SUC		- 256 * 69		- 13;
	public static final int SVR_ERR_FAIL_BINLOG_INVALID_FILE_PATH =					GEN_ERR_SUC		- 256 * 70		- 13;
	/**
	 * n = 71 gives -(18176 + 13) = -18189.
	 */
	public static final int SVR_ERR_FAIL_BINLOG_SOCKET_SEND_BUFF_IS_FULL =					GEN_ERR_SUC		- 256 * 71		- 13;
	public static final int SVR_ERR_FAIL_DOCUMENT_NOT_SUPPORT =					GEN_ERR_SUC		- 256 * 72		- 13;
	public static final int SVR_ERR_FAIL_PARTKEY_INSERT_NOT_SUPPORT =					GEN_ERR_SUC		- 256 * 73		- 13;
	public static final int SVR_ERR_FAIL_SQL_FILTER_FAILED =					GEN_ERR_SUC		- 256 * 74		- 13;
	public static final int SVR_ERR_FAIL_NOT_MATCHED_SQL_QUERY_CONDITION =					GEN_ERR_SUC		- 256 * 75		- 13;
	/**
	 * n = 76 gives -(19456 + 13) = -19469. The online-restore codes occupy n = 76 to 79.
	 */
	public static final int SVR_ERR_ONLINE_RESTORE_TASK_NOT_FOUND =					GEN_ERR_SUC		- 256 * 76		- 13;
	public static final int SVR_ERR_ONLINE_RESTORE_TASK_EXISTED =					GEN_ERR_SUC		- 256 * 77		- 13;
	public static final int SVR_ERR_ONLINE_RESTORE_TASK_STATE_ERROR =					GEN_ERR_SUC		- 256 * 78		- 13;
	public static final int SVR_ERR_ONLINE_RESTORE_TASK_EXECUTE_FINISHED =					GEN_ERR_SUC		- 256 * 79		- 13;
	public static final int SVR_ERR_SERVER_IS_NOT_SLAVE =					GEN_ERR_SUC		- 256 * 80		- 13;
	public static final int SVR_ERR_PREPARE_SWITCH_TO_MASTER =					GEN_ERR_SUC		- 256 * 81		- 13;
	public static final int SVR_ERR_PREPARE_CLEAN_TABLE =					GEN_ERR_SUC		- 256 * 82		- 13;
	/**
	 * -21005 - 256 = -21261 = -(256 * 83 + 13). It is derived from the previous code rather than
	 * written with its own n, so it depends on SVR_ERR_PREPARE_CLEAN_TABLE staying at n = 82, and
	 * a code added later with n = 83 would equal it.
	 */
	public static final int SVR_ERR_LOSSLESS_MOVE_WAIT_FOR_SCHEDULER =		SVR_ERR_PREPARE_CLEAN_TABLE	- 256;
	
	/* tcapsdk error code */
	public static final int TCAPDB_ERR_INVALID_PARAMS =									GEN_ERR_SUC	- 256 * 1	- 15;
	/**
	 * The sdk codes use offset 15: -(256 + 15) = -271 for the line above, and -(512 + 15) = -527
	 * here.
	 */
	public static final int TCAPDB_ERR_ALLOCATE_MEMORY_FAILED =									GEN_ERR_SUC	- 256 * 2	- 15;
	public static final int TCAPDB_ERR_INDEX_SERVER_RETURN_EXISTED =									GEN_ERR_SUC	- 256 * 3	- 15;
	public static final int TCAPDB_ERR_INDEX_SERVER_RETURN_NOT_FIND =									GEN_ERR_SUC	- 256 * 4	- 15;
	public static final int TCAPDB_ERR_INDEX_SERVER_RETURN_OVERLOAD =		GEN_ERR_SUC - 256 * 5 - 15;
	public static final int TCAPDB_ERR_PACK_FAILED =								GEN_ERR_SUC - 256 * 6 - 15;
	public static final int TCAPDB_ERR_TIMEOUT =								GEN_ERR_SUC - 256 * 7 - 15;
	public static final int TCAPDB_ERR_REJECT_REQ =								GEN_ERR_SUC - 256 * 8 - 15;
	/**
	 * n = 9 gives -(2304 + 15) = -2319, the last sdk code; the next free value with offset 15 is
	 * -2575.
	 */
	public static final int TCAPDB_ERR_INDEX_SERVER_NO_SHARD_RESOURCE =								GEN_ERR_SUC - 256 * 9 - 15;
	
	/* tcapsvr proxy error code */
	public static final int PROXY_ERR_SQL_TCAPSVR_NOT_SUPPORT =			GEN_ERR_SUC + 256 * 1 + 16;
	/**
	 * Positive proxy codes use offset 16 and negative ones offset 17, so the two signs also differ
	 * in magnitude: 272 for the line above and 528 here, while PROXY_ERR_INVALID_PARAMS is -273.
	 */
	public static final int PROXY_ERR_SQL_NOT_SUPPORT =			GEN_ERR_SUC + 256 * 2 + 16;
	public static final int PROXY_ERR_NO_SUCH_TABLE =			GEN_ERR_SUC + 256 * 3 + 16;
	public static final int PROXY_ERR_OVER_MAX_KEY_FIELD_NUM =			GEN_ERR_SUC + 256 * 4 + 16;
	public static final int PROXY_ERR_OVER_MAX_VALUE_FIELD_NUM =			GEN_ERR_SUC + 256 * 5 + 16;
	public static final int PROXY_ERR_OVER_MAX_FIELD_NAME_LEN =			GEN_ERR_SUC + 256 * 6 + 16;
	public static final int PROXY_ERR_OVER_MAX_FIELD_VALUE_LEN =			GEN_ERR_SUC + 256 * 7 + 16;
	public static final int PROXY_ERR_FIELD_NOT_EXIST =			GEN_ERR_SUC + 256 * 8 + 16;
	public static final int PROXY_ERR_FIELD_TYPE_NOT_MATCH =			GEN_ERR_SUC + 256 * 9 + 16;
	public static final int PROXY_ERR_FIELD_IS_NOT_KEY_FIELD =			GEN_ERR_SUC + 256 * 10 + 16;
	
	public static final int PROXY_ERR_FIELD_IS_NOT_VALUE_FIELD =			GEN_ERR_SUC + 256 * 11 + 16;
	public static final int PROXY_ERR_FIELD_NUM_NOT_EQUAL_VALUE_NUM =			GEN_ERR_SUC + 256 * 12 + 16;
	public static final int PROXY_ERR_INVALID_DATETIME_STRING =			GEN_ERR_SUC + 256 * 13 + 16;
	public static final int PROXY_ERR_INVALID_KEY_FIELD =			GEN_ERR_SUC + 256 * 14 + 16;
	public static final int PROXY_ERR_SQL_PARSE =			GEN_ERR_SUC + 256 * 15 + 16;
	public static final int PROXY_ERR_INVALID_DB_NAME =			GEN_ERR_SUC + 256 * 16 + 16;
	public static final int PROXY_ERR_AUTH_FAIL =			GEN_ERR_SUC + 256 * 17 + 16;
	/**
	 * 256 * 18 + 16 = 4624, the last positive proxy code.
	 */
	public static final int PROXY_ERR_CMD_IS_DEPRECATED =			GEN_ERR_SUC + 256 * 18 + 16;
	
	/**
	 * Negative proxy codes are -(256 * n + 17) for n = 1 to 67, from -273 here down to -17169.
	 */
	public static final int PROXY_ERR_INVALID_PARAMS =			GEN_ERR_SUC - 256 * 1 - 17;
	public static final int PROXY_ERR_NO_NEED_ROUTE_BATCHGET_ACTION_MSG_WHEN_NODE_IS_IN_SYNC_STATUS = GEN_ERR_SUC - 256 * 2 - 17;
	public static final int PROXY_ERR_NO_NEED_ROUTE_WHEN_NODE_IS_IN_REJECT_STATUS = GEN_ERR_SUC - 256 * 3 - 17;
	public static final int PROXY_ERR_PROBE_TIMEOUT =	             GEN_ERR_SUC - 256 * 4 - 17;
	public static final int PROXY_ERR_SYSTEM_ERROR =	             GEN_ERR_SUC - 256 * 5 - 17;
	public static final int PROXY_ERR_CONFIG_ERROR =	             GEN_ERR_SUC - 256 * 6 - 17;
	public static final int PROXY_ERR_OVER_MAX_NODE =	             GEN_ERR_SUC - 256 * 7 - 17;
	public static final int PROXY_ERR_INVALID_SPLIT_SIZE =	GEN_ERR_SUC - 256 * 8 - 17;
	public static final int PROXY_ERR_INVALID_ROUTE_INDEX =	GEN_ERR_SUC - 256 * 9 - 17;
	public static final int PROXY_ERR_CONNECT_SERVER =	GEN_ERR_SUC - 256 * 10 - 17;
	public static final int PROXY_ERR_COMPOSE_MSG =	GEN_ERR_SUC - 256 * 11 - 17;
	
	/**
	 * n = 12 gives -(3072 + 17) = -3089.
	 */
	public static final int PROXY_ERR_ROUTE_MSG =	GEN_ERR_SUC - 256 * 12 - 17;
	public static final int PROXY_ERR_SHORT_BUFFER =	GEN_ERR_SUC - 256 * 13 - 17;
	public static final int PROXY_ERR_OVER_MAX_RECORD =	GEN_ERR_SUC - 256 * 14 - 17;
	public static final int PROXY_ERR_INVALID_SERVICE_TABLE =	GEN_ERR_SUC - 256 * 15 - 17;
	public static final int PROXY_ERR_REGISTER_FAILED =	GEN_ERR_SUC - 256 * 16 - 17;
	public static final int PROXY_ERR_CREATE_SESSION_HASH =	GEN_ERR_SUC - 256 * 17 - 17;
	public static final int PROXY_ERR_WRONG_STATUS =	GEN_ERR_SUC - 256 * 18 - 17;
	public static final int PROXY_ERR_UNPACK_MSG =	GEN_ERR_SUC - 256 * 19 - 17;
	public static final int PROXY_ERR_PACK_MSG =	GEN_ERR_SUC - 256 * 20 - 17;
	public static final int PROXY_ERR_SEND_MSG =	GEN_ERR_SUC - 256 * 21 - 17;
	
	public static final int PROXY_ERR_ALLOCATE_MEMORY =	GEN_ERR_SUC - 256 * 22 - 17;
	public static final int PROXY_ERR_PARSE_MSG =	GEN_ERR_SUC - 256 * 23 - 17;
	public static final int PROXY_ERR_INVALID_MSG =	GEN_ERR_SUC - 256 * 24 - 17;
	public static final int PROXY_ERR_FAILED_PROC_REQUEST_BECAUSE_NODE_IS_IN_SYNC_STASUS =	GEN_ERR_SUC - 256 * 25 - 17;
	public static final int PROXY_ERR_KEY_FIELD_NUM_IS_ZERO =	GEN_ERR_SUC - 256 * 26 - 17;
	public static final int PROXY_ERR_LACK_OF_SOME_KEY_FIELDS =	GEN_ERR_SUC - 256 * 27 - 17;
	public static final int PROXY_ERR_FAILED_TO_FIND_NODE =	GEN_ERR_SUC - 256 * 28 - 17;
	public static final int PROXY_ERR_INVALID_COMPRESS_TYPE =	GEN_ERR_SUC - 256 * 29 - 17;
	public static final int PROXY_ERR_REQUEST_OVERSPEED =	GEN_ERR_SUC - 256 * 30 - 17;
	public static final int PROXY_ERR_SWIFT_TIMEOUT =	GEN_ERR_SUC - 256 * 31 - 17;
	
	public static final int PROXY_ERR_SWIFT_ERROR =	GEN_ERR_SUC - 256 * 32 - 17;
	public static final int PROXY_ERR_DIRECT_RESPONSE =	GEN_ERR_SUC - 256 * 33 - 17;
	public static final int PROXY_ERR_INIT_TLOG =	GEN_ERR_SUC - 256 * 34 - 17;
	public static final int PROXY_ERR_ASSISTANT_THREAD_NOT_RUN =	GEN_ERR_SUC - 256 * 35 - 17;
	public static final int PROXY_ERR_REQUEST_ACCESS_CTRL_REJECT =	GEN_ERR_SUC - 256 * 36 - 17;
	public static final int PROXY_ERR_NOT_ALL_NODES_ARE_IN_NORMAL_OR_WAIT_STATUS =	GEN_ERR_SUC - 256 * 37 - 17;
	public static final int PROXY_ERR_ALREADY_CACHED_REQUEST_TIMEOUT =	GEN_ERR_SUC - 256 * 38 - 17;
	public static final int PROXY_ERR_FAILED_TO_CACHE_REQUEST =	GEN_ERR_SUC - 256 * 39 - 17;
	public static final int PROXY_ERR_NOT_EXIST_CACHED_REQUEST =	GEN_ERR_SUC - 256 * 40 - 17;
	public static final int PROXY_ERR_FAILED_NOT_ENOUGH_CACHE_BUFF =	GEN_ERR_SUC - 256 * 41 - 17;
	
	public static final int PROXY_ERR_FAILED_PROCESS_CACHED_REQUEST =	GEN_ERR_SUC - 256 * 42 - 17;
	public static final int PROXY_ERR_SYNC_ROUTE_HAS_BEEN_CANCELLED =	GEN_ERR_SUC - 256 * 43 - 17;
	public static final int PROXY_ERR_FAILED_LOCK_CACHE =	GEN_ERR_SUC - 256 * 44 - 17;
	public static final int PROXY_ERR_SWIFT_SEND_BUFFER_FULL =	GEN_ERR_SUC - 256 * 45 - 17;
	/**
	 * n = 46 gives -(11776 + 17) = -11793. Dividing back, 11793 / 256 = 46 and 11793 % 256 = 17.
	 */
	public static final int PROXY_ERR_REQUEST_OVERLOAD_CTRL_REJECT =	GEN_ERR_SUC - 256 * 46 - 17;
	public static final int PROXY_ERR_SQL_QUERY_MGR_IS_NULL =	GEN_ERR_SUC - 256 * 47 - 17;
	public static final int PROXY_ERR_SQL_QUERY_INVALID_SQL_TYPE =	GEN_ERR_SUC - 256 * 48 - 17;
	public static final int PROXY_ERR_GET_TRANSACTION_FAILED =	GEN_ERR_SUC - 256 * 49 - 17;
	public static final int PROXY_ERR_ADD_TRANSACTION_FAILED =	GEN_ERR_SUC - 256 * 50 - 17;
	
	public static final int PROXY_ERR_QUERY_FROM_INDEX_SERVER_FAILED =	GEN_ERR_SUC - 256 * 51 - 17;
	public static final int PROXY_ERR_QUERY_FROM_INDEX_SERVER_TIMEOUT =	GEN_ERR_SUC - 256 * 52 - 17;
	public static final int PROXY_ERR_QUERY_FOR_CONVERT_TCAPLUS_REQ_TO_INDEX_SERVER_REQ_FAILED =	GEN_ERR_SUC - 256 * 53 - 17;
	public static final int PROXY_ERR_QUERY_INDEX_FIELD_NOT_EXIST =	GEN_ERR_SUC - 256 * 54 - 17;
	/**
	 * n = 55 gives -(14080 + 17) = -14097.
	 */
	public static final int PROXY_ERR_THIS_SQL_IS_NOT_SUPPORT =	GEN_ERR_SUC - 256 * 55 - 17;
	public static final int PROXY_ERR_NO_SUCH_APPID =	GEN_ERR_SUC - 256 * 56 - 17;
	public static final int PROXY_ERR_NO_APP_USER_PASSWD =	GEN_ERR_SUC - 256 * 57 - 17;
	public static final int PROXY_ERR_NO_APP_USER_PASSWD_RECORD =	GEN_ERR_SUC - 256 * 58 - 17;
	public static final int PROXY_ERR_NO_APP_USER_OPT =	GEN_ERR_SUC - 256 * 59 - 17;
	public static final int PROXY_ERR_NO_APP_USER_OPT_RECORD =	GEN_ERR_SUC - 256 * 60 - 17;
	
	public static final int PROXY_ERR_APP_USER_CALC_CRC_ERR =	GEN_ERR_SUC - 256 * 61 - 17;
	public static final int PROXY_ERR_NO_TABLE_CLUSTER =	GEN_ERR_SUC - 256 * 62 - 17;
	public static final int PROXY_ERR_NO_TABLE_SPLITKEY_META =	GEN_ERR_SUC - 256 * 63 - 17;
	public static final int PROXY_ERR_NO_TABLE_KEY_META =	GEN_ERR_SUC - 256 * 64 - 17;
	public static final int PROXY_ERR_NO_TABLE_VALUE_META =	GEN_ERR_SUC - 256 * 65 - 17;
	
	public static final int PROXY_ERR_INVALID_STMTID =	GEN_ERR_SUC - 256 * 66 - 17;
	/**
	 * n = 67 gives -(17152 + 17) = -17169, the last proxy code; a new one would take n = 68,
	 * giving -17425.
	 */
	public static final int PROXY_ERR_ALL_SVR_UNAVAILABLE = GEN_ERR_SUC - 256 * 67 - 17;
	
	/***********API error code***********/
	public static final int API_ERR_OVER_MAX_KEY_FIELD_NUM = GEN_ERR_SUC - 256 * 1 - 19;
	/**
	 * API codes are -(256 * n + 19): -275 above, -(512 + 19) = -531 here, and -18707 at n = 73.
	 */
	public static final int API_ERR_OVER_MAX_VALUE_FIELD_NUM = GEN_ERR_SUC - 256 * 2 - 19;
	public static final int API_ERR_OVER_MAX_FIELD_NAME_LEN = GEN_ERR_SUC - 256 * 3 - 19;
	public static final int API_ERR_OVER_MAX_FIELD_VALUE_LEN = GEN_ERR_SUC - 256 * 4 - 19;
	public static final int API_ERR_FIELD_NOT_EXSIST = GEN_ERR_SUC - 256 * 5 - 19;
	public static final int API_ERR_FIELD_TYPE_NOT_MATCH = GEN_ERR_SUC - 256 * 6 - 19;
	public static final int API_ERR_PARAMETER_INVALID = GEN_ERR_SUC - 256 * 7 - 19;
	public static final int API_ERR_OPERATION_TYPE_NOT_MATCH = GEN_ERR_SUC - 256 * 8 - 19;
	public static final int API_ERR_PACK_MESSAGE = GEN_ERR_SUC - 256 * 9 - 19;
	public static final int API_ERR_UNPACK_MESSAGE = GEN_ERR_SUC - 256 * 10 - 19;

	public static final int API_ERR_PACKAGE_NOT_UNPACKED = GEN_ERR_SUC - 256 * 11 - 19;
	public static final int API_ERR_OVER_MAX_RECORD_NUM = GEN_ERR_SUC - 256 * 12 - 19;
	public static final int API_ERR_INVALID_COMMAND = GEN_ERR_SUC - 256 * 13 - 19;
	public static final int API_ERR_NO_MORE_RECORD = GEN_ERR_SUC - 256 * 14 - 19;
	public static final int API_ERR_OVER_KEY_FIELD_NUM = GEN_ERR_SUC - 256 * 15 - 19;
	public static final int API_ERR_OVER_VALUE_FIELD_NUM = GEN_ERR_SUC - 256 * 16 - 19;
	public static final int API_ERR_OBJ_NEED_INIT = GEN_ERR_SUC - 256 * 17 - 19;
	public static final int API_ERR_INVALID_DATA_SIZE = GEN_ERR_SUC - 256 * 18 - 19;
	public static final int API_ERR_INVALID_ARRAY_COUNT = GEN_ERR_SUC - 256 * 19 - 19;
	public static final int API_ERR_INVALID_UNION_SELECT = GEN_ERR_SUC - 256 * 20 - 19;

	public static final int API_ERR_MISS_PRIMARY_KEY = GEN_ERR_SUC - 256 * 21 - 19;
	public static final int API_ERR_UNSUPPORT_FIELD_TYPE = GEN_ERR_SUC - 256 * 22 - 19;
	public static final int API_ERR_ARRAY_BUFFER_IS_SMALL = GEN_ERR_SUC - 256 * 23 - 19;
	public static final int API_ERR_IS_NOT_WHOLE_PACKAGE = GEN_ERR_SUC - 256 * 24 - 19;
	public static final int API_ERR_MISS_PAIR_FIELD = GEN_ERR_SUC - 256 * 25 - 19;
	public static final int API_ERR_GET_META_ENTRY = GEN_ERR_SUC - 256 * 26 - 19;
	/**
	 * n = 27 gives -(6912 + 19) = -6931. A logged -6931 maps back to this line, because 6931 / 256
	 * = 27 and 6931 % 256 = 19.
	 */
	public static final int API_ERR_GET_ARRAY_META = GEN_ERR_SUC - 256 * 27 - 19;
	public static final int API_ERR_GET_ENTRY_META = GEN_ERR_SUC - 256 * 28 - 19;
	public static final int API_ERR_INCOMPATIBLE_META = GEN_ERR_SUC - 256 * 29 - 19;
	public static final int API_ERR_PACK_ARRAY_DATA = GEN_ERR_SUC - 256 * 30 - 19;

	public static final int API_ERR_PACK_UNION_DATA = GEN_ERR_SUC - 256 * 31 - 19;
	public static final int API_ERR_PACK_STRUCT_DATA = GEN_ERR_SUC - 256 * 32 - 19;
	public static final int API_ERR_UNPACK_ARRAY_DATA = GEN_ERR_SUC - 256 * 33 - 19;
	public static final int API_ERR_UNPACK_UNION_DATA = GEN_ERR_SUC - 256 * 34 - 19;
	public static final int API_ERR_UNPACK_STRUCT_DATA = GEN_ERR_SUC - 256 * 35 - 19;
	public static final int API_ERR_INVALID_INDEX_NAME = GEN_ERR_SUC - 256 * 36 - 19;
	public static final int API_ERR_MISS_PARTKEY_FIELD = GEN_ERR_SUC - 256 * 37 - 19;
	public static final int API_ERR_ALLOCATE_MEMORY = GEN_ERR_SUC - 256 * 38 - 19;
	public static final int API_ERR_GET_META_SIZE = GEN_ERR_SUC - 256 * 39 - 19;
	public static final int API_ERR_MISS_BINARY_VERSION = GEN_ERR_SUC - 256 * 40 - 19;

	public static final int API_ERR_INVALID_INCREASE_FIELD = GEN_ERR_SUC - 256 * 41 - 19;
	public static final int API_ERR_INVALID_RESULT_FLAG = GEN_ERR_SUC - 256 * 42 - 19;
	public static final int API_ERR_OVER_MAX_LIST_INDEX_NUM = GEN_ERR_SUC - 256 * 43 - 19;
	public static final int API_ERR_INVALID_OBJ_STATUE = GEN_ERR_SUC - 256 * 44 - 19;
	public static final int API_ERR_INVALID_REQUEST = GEN_ERR_SUC - 256 * 45 - 19;
	public static final int API_ERR_INVALID_SHARD_LIST = GEN_ERR_SUC - 256 * 46 - 19;
	public static final int API_ERR_TABLE_NAME_MISSING = GEN_ERR_SUC - 256 * 47 - 19;
	public static final int API_ERR_SOCKET_SEND_BUFF_IS_FULL = GEN_ERR_SUC - 256 * 48 - 19;
	public static final int API_ERR_INVALID_MAGIC = GEN_ERR_SUC - 256 * 49 - 19;
	public static final int API_ERR_TABLE_IS_NOT_EXIST = GEN_ERR_SUC - 256 * 50 - 19;

	public static final int API_ERR_SHORT_BUFF = GEN_ERR_SUC - 256 * 51 - 19;
	public static final int API_ERR_FLOW_CONTROL = GEN_ERR_SUC - 256 * 52 - 19;
	public static final int API_ERR_COMPRESS_SWITCH_NOT_SUPPORTED_REGARDING_THIS_CMD = GEN_ERR_SUC - 256 * 53 - 19;
	public static final int API_ERR_FAILED_TO_FIND_ROUTE = GEN_ERR_SUC - 256 * 54 - 19;
	public static final int API_ERR_OVER_MAX_PKG_SIZE = GEN_ERR_SUC - 256 * 55 - 19;
	public static final int API_ERR_INVALID_VERSION_FOR_TLV = GEN_ERR_SUC - 256 * 56 - 19;
	public static final int API_ERR_BSON_SERIALIZE = GEN_ERR_SUC - 256 * 57 - 19;
	public static final int API_ERR_BSON_DESERIALIZE = GEN_ERR_SUC - 256 * 58 - 19;
	/**
	 * n = 59 gives -(15104 + 19) = -15123.
	 */
	public static final int API_ERR_ADD_RECORD = GEN_ERR_SUC - 256 * 59 - 19;
	public static final int API_ERR_ZONE_IS_NOT_EXIST = GEN_ERR_SUC - 256 * 60 - 19;

	public static final int API_ERR_TRAVERSER_IS_NOT_EXIST = GEN_ERR_SUC - 256 * 61 - 19;
	public static final int API_ERR_INSTANCE_ID_FULL = GEN_ERR_SUC - 256 * 62 - 19;
	public static final int API_ERR_INSTANCE_INIT_LOG_FAILURE = GEN_ERR_SUC - 256 * 63 - 19;
	public static final int API_ERR_CONNECTOR_IS_ABNORMAL = GEN_ERR_SUC - 256 * 64 - 19;
	/**
	 * n = 65 gives -(16640 + 19) = -16659.
	 */
	public static final int API_ERR_WAIT_RSP_TIMEOUT = GEN_ERR_SUC - 256 * 65 - 19;
	public static final int API_ERR_CONVERT_DIR_DOMAIN = GEN_ERR_SUC - 256 * 66 - 19;
	public static final int API_ERR_NET_THREAD_START_TIMEOUT = GEN_ERR_SUC - 256 * 67 - 19;
	public static final int API_ERR_DIR_CONNECT_FAILED = GEN_ERR_SUC - 256 * 68 - 19;
	public static final int API_ERR_DIR_SIGNUP_FAILED = GEN_ERR_SUC - 256 * 69 - 19;
	public static final int API_ERR_DIR_GET_PROXYLIST_TIMEOUT = GEN_ERR_SUC - 256 * 70 - 19;

	public static final int API_ERR_PROXY_CONNECT_FAILED = GEN_ERR_SUC - 256 * 71 - 19;
	public static final int API_ERR_COMPARE_TABLE_META_FAILED = GEN_ERR_SUC - 256 * 72 - 19;
	public static final int API_ERR_UNPACK_DIR_MESSAGE = GEN_ERR_SUC - 256 * 73 - 19;
	/**
	 * Its value is -(16640 + 20) = -16660, one below API_ERR_WAIT_RSP_TIMEOUT (-16659). Offset 20
	 * keeps it apart from the offset-19 API codes.
	 */
	public static final int API_ERR_OVER_MAX_BATCH_SIZE = GEN_ERR_SUC - 256 * 65 - 20;

	/***********error code defined by center***********/
	public static final int CENTER_ERR_INVALID_PARAMS = GEN_ERR_SUC - 256 * 1 - 21;
	/**
	 * The center codes use offset 21: -277 above, -533 here and -789 on the next line.
	 */
	public static final int CENTER_ERR_TABLE_ALREADY_EXIST = GEN_ERR_SUC - 256 * 2 - 21;
	public static final int CENTER_ERR_TABLE_NOT_EXIST = GEN_ERR_SUC - 256 * 3 - 21;

	/***********error code defined by dir***********/
	public static final int DIR_ERR_APP_ZONE_NOT_EXIST_OR_HAS_NO_PROXY = GEN_ERR_SUC + 256 * 1 + 22;
	/**
	 * The positive dir code above is 256 + 22 = 278. The negative dir codes use offset 23,
	 * starting here at -279.
	 */
	public static final int DIR_ERR_SIGN_FAIL = GEN_ERR_SUC - 256 * 1 - 23;
	public static final int DIR_ERR_LOW_VERSION = GEN_ERR_SUC - 256 * 2 - 23;
	public static final int DIR_ERR_HIGH_VERSION = GEN_ERR_SUC - 256 * 3 - 23;
	public static final int DIR_ERR_GET_DIR_SERVER_LIST = GEN_ERR_SUC - 256 * 4 - 23;
	public static final int DIR_ERR_APP_IS_NOT_FOUNT = GEN_ERR_SUC - 256 * 5 - 23;
	public static final int DIR_ERR_NOT_CONNECT_TCAPCENTER = GEN_ERR_SUC - 256 * 6 - 23;
	public static final int DIR_ERR_ZONE_IS_NOT_FOUNT = GEN_ERR_SUC - 256 * 7 - 23;
	public static final int DIR_ERR_HASH_TABLE_FAILED = GEN_ERR_SUC - 256 * 8 - 23;
	public static final int DIR_ERR_GET_TABLE_AND_ACCESS_LIST = GEN_ERR_SUC - 256 * 9 - 23;
	/**
	 * n = 10 gives -(2560 + 23) = -2583.
	 */
	public static final int DIR_ERR_IS_NOT_THIS_ZONE_API = GEN_ERR_SUC - 256 * 10 - 23;
	/**
	 * Written as a literal rather than from GEN_ERR_SUC, so it does not follow a change to
	 * GEN_ERR_SUC. Its magnitude is 65283 = 256 * 255 + 3.
	 */
	public static final int DIR_ERR_IS_NOT_IN_ZONES_WHITE_LIST = -65283;
	
	/**
	 * The BSON codes are -(256 * n + 24), starting at -280 here.
	 */
	public static final int BSON_ERR_TYPE_IS_NOT_MATCH = GEN_ERR_SUC - 256 * 1 - 24;
	public static final int BSON_ERR_INVALID_DATA_TYPE = GEN_ERR_SUC - 256 * 2 - 24;
	public static final int BSON_ERR_INVALID_VALUE = GEN_ERR_SUC - 256 * 3 - 24;
	public static final int BSON_ERR_BSON_TYPE_UNMATCH_TDR_TYPE = GEN_ERR_SUC - 256 * 4 - 24;
	public static final int BSON_ERR_BSON_TYPE_IS_NOT_SUPPORT_BY_TCAPLUS = GEN_ERR_SUC - 256 * 5 - 24;
	/**
	 * n = 6 gives -(1536 + 24) = -1560.
	 */
	public static final int BSON_ERR_BSON_ARRAY_COUNT_IS_INVALID = GEN_ERR_SUC - 256 * 6 - 24;
	public static final int BSON_ERR_FAILED_TO_PARSE = GEN_ERR_SUC - 256 * 7 - 24;
	public static final int BSON_ERR_INVALID_FIELD_NAME_LENGTH = GEN_ERR_SUC - 256 * 8 - 24;
	public static final int BSON_ERR_INDEX_FIELD_NAME_NOT_EXIST_WITH_ARRAY_TYPE = GEN_ERR_SUC - 256 * 9 - 24;
	public static final int BSON_ERR_INVALID_ARRAY_INDEX = GEN_ERR_SUC - 256 * 10 - 24;
	public static final int BSON_ERR_TDR_META_LIB_IS_NULL = GEN_ERR_SUC - 256 * 11 - 24;
	public static final int BSON_ERR_MATCHED_COUNT_GREATER_THAN_ONE = GEN_ERR_SUC - 256 * 12 - 24;
	public static final int BSON_ERR_NO_MATCHED = GEN_ERR_SUC - 256 * 13 - 24;
	/**
	 * n = 15 gives -(3840 + 24) = -3864.
	 */
	public static final int BSON_ERR_GREATER_THAN_ARRAY_MAX_COUNT = GEN_ERR_SUC - 256 * 15 - 24;
	public static final int BSON_ERR_BSON_EXCEPTION = GEN_ERR_SUC - 256 * 16 - 24;
	public static final int BSON_ERR_STD_EXCEPTION = GEN_ERR_SUC - 256 * 17 - 24;
	public static final int BSON_ERR_INVALID_KEY = GEN_ERR_SUC - 256 * 18 - 24;
	/**
	 * n = 19 gives -(4864 + 24) = -4888, the last BSON code.
	 */
	public static final int BSON_ERR_TDR_META_LIB_IS_INVALID = GEN_ERR_SUC - 256 * 19 - 24;

	/***********error code defined by common***********/
	public static final int COMMON_ERR_CONDITION_NOT_MATCHED = GEN_ERR_SUC + 256 * 1 + 25;
	/**
	 * Positive common codes use offset 25, like the negative ones: 281 for the line above and 537
	 * here.
	 */
	public static final int COMMON_ERR_ELEMENT_NOT_EXIST = GEN_ERR_SUC + 256 * 2 + 25;
	/**
	 * -(256 + 25) = -281, the same magnitude as COMMON_ERR_CONDITION_NOT_MATCHED (281) with the
	 * opposite sign.
	 */
	public static final int COMMON_ERR_INVALID_ARGUMENTS = GEN_ERR_SUC - 256 * 1 - 25;
	public static final int COMMON_ERR_INVALID_MEMBER_VARIABLE_VALUE = GEN_ERR_SUC - 256 * 2 - 25;
	public static final int COMMON_ERR_SPINLOCK_INIT_FAIL = GEN_ERR_SUC - 256 * 3 - 25;
	public static final int COMMON_ERR_SPINLOCK_DESTROY_FAIL = GEN_ERR_SUC - 256 * 4 - 25;
	public static final int COMMON_ERR_COMPRESS_BUF_NOT_ENOUGH = GEN_ERR_SUC - 256 * 5 - 25;
	public static final int COMMON_ERR_DECOMPRESS_BUF_NOT_ENOUGH = GEN_ERR_SUC - 256 * 6 - 25;
	/**
	 * n = 7 gives -(1792 + 25) = -1817.
	 */
	public static final int COMMON_ERR_DECOMPRESS_INVALID_INPUT = GEN_ERR_SUC - 256 * 7 - 25;
	public static final int COMMON_ERR_CANNOT_FIND_COMPRESS_ALGORITHM = GEN_ERR_SUC - 256 * 8 - 25;
	public static final int COMMON_ERR_CANNOT_FIND_DECOMPRESS_ALGORITHM = GEN_ERR_SUC - 256 * 9 - 25;
	public static final int COMMON_ERR_COMPRESS_FAIL = GEN_ERR_SUC - 256 * 10 - 25;
	public static final int COMMON_ERR_DECOMPRESS_FAIL = GEN_ERR_SUC - 256 * 11 - 25;
	public static final int COMMON_ERR_INVALID_SWITCH_VALUE = GEN_ERR_SUC - 256 * 12 - 25;
	public static final int COMMON_ERR_LINUX_SYSTEM_CALL_FAIL = GEN_ERR_SUC - 256 * 13 - 25;
	public static final int COMMON_ERR_NOT_FIND_STAT_CACHE_VALUE = GEN_ERR_SUC - 256 * 14 - 25;
	public static final int COMMON_ERR_LZO_CHECK_FAIL = GEN_ERR_SUC - 256 * 15 - 25;
	/**
	 * -(4096 + 25) = -4121. Its name resembles COMMON_ERR_CONDITION_NOT_MATCHED, but that one is
	 * positive (281) and this one is negative, so a caller testing for one value will not see the
	 * other.
	 */
	public static final int COMMON_ERR_EXPR_CONDITION_NOT_MATCHED = GEN_ERR_SUC - 256 * 16 - 25;
	public static final int COMMON_ERR_INVALID_EXPR_SYNTAX = GEN_ERR_SUC - 256 * 17 - 25;
	public static final int COMMON_ERR_INVALID_ARRAY_INDEX = GEN_ERR_SUC - 256 * 18 - 25;
	public static final int COMMON_ERR_INVALID_FIELD_NAME = GEN_ERR_SUC - 256 * 19 - 25;
	/**
	 * n = 20 gives -(5120 + 25) = -5145, the last negative common code.
	 */
	public static final int COMMON_ERR_INVALID_EXPR_TYPE = GEN_ERR_SUC - 256 * 20 - 25;

	/***********error code defined by index***********/
	public static final int TCAPLUS_INDEX_ERR_INVALID_PARAMS = GEN_ERR_SUC - 256 * 1 - 26;
	/**
	 * The index codes use offset 26: -282 above and -538 here.
	 */
	public static final int TCAPLUS_INDEX_ERR_ALLOCATE_MEMORY = GEN_ERR_SUC - 256 * 2 - 26;
	public static final int TCAPLUS_INDEX_ERR_CREATE_CONNECTOR_TO_INDEX_SERVER_FAILED = GEN_ERR_SUC - 256 * 3 - 26;
	public static final int TCAPLUS_INDEX_ERR_SEND_TO_INDEX_SERVER_FAILED_FOR_NO_CONNECTOR = GEN_ERR_SUC - 256 * 4 - 26;
	public static final int TCAPLUS_INDEX_ERR_SEND_TO_INDEX_SERVER_FAILED_FOR_NO_AVAILABLE_CONNECTOR = GEN_ERR_SUC - 256 * 5 - 26;
	/**
	 * n = 6 gives -(1536 + 26) = -1562.
	 */
	public static final int TCAPLUS_INDEX_ERR_SEND_TO_INDEX_SERVER_FAILED_FOR_OTHER_REASON = GEN_ERR_SUC - 256 * 6 - 26;
	public static final int TCAPLUS_INDEX_ERR_PAUSE_SEND_FOR_CHANGIN_URL_STATUS = GEN_ERR_SUC - 256 * 7 - 26;
	public static final int TCAPLUS_INDEX_ERR_QUERY_INDEX_SERVER_OVERLOAD = GEN_ERR_SUC - 256 * 8 - 26;
	/**
	 * n = 9 gives -(2304 + 26) = -2330. The numbers inside this name and the next do not enter the
	 * value, which depends only on n and the offset.
	 */
	public static final int TCAPLUS_INDEX_ERR_ENCODE_RESULT_LEN_GREATER_THAN_512 = GEN_ERR_SUC - 256 * 9 - 26;
	public static final int TCAPLUS_INDEX_ERR_ENCODE_RESULT_LEN_GREATER_THAN_3584 = GEN_ERR_SUC - 256 * 10 - 26;
	public static final int TCAPLUS_INDEX_ERR_NOT_UTF8_TEXT = GEN_ERR_SUC - 256 * 11 - 26;
	public static final int TCAPLUS_INDEX_ERR_EXCEED_LIMIT = GEN_ERR_SUC - 256 * 12 - 26;
	public static final int TCAPLUS_INDEX_ERR_RECORD_IS_NOT_EXISTED = GEN_ERR_SUC - 256 * 13 - 26;
	public static final int TCAPLUS_INDEX_ERR_RECORD_IS_EXISTED = GEN_ERR_SUC - 256 * 14 - 26;
	/**
	 * n = 15 gives -(3840 + 26) = -3866. The info code after it is positive, 256 + 32 = 288, with
	 * offset 32, which no other code in this file uses.
	 */
	public static final int TCAPLUS_INDEX_ERR_SCAN_RANGE_IS_EMPTY = GEN_ERR_SUC - 256 * 15 - 26;

	/***********info code defined by common***********/
	public static final int COMMON_INFO_DATA_NOT_MODIFIED = GEN_ERR_SUC + 256 * 1 + 32;

}
