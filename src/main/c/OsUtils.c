/*
 * libOsUtils: loaded by oracle.duf.DufOsUnix at start.  No class declares
 * native methods for it, so it holds none.
 */
