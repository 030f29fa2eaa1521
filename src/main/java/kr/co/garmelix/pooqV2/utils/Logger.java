/*
 * Empty logging methods for four levels that discard every argument, though callers such as
 * FileUtils still build their message strings.
 */
package kr.co.garmelix.pooqV2.utils;

public abstract class Logger {
	
	private static StringBuilder builder = new StringBuilder();
    
	public static final void verbose(Object... params) {
	}
	
	public static final void debug(Object... params) {
	}
	
	public static final void warning(Object... params) {
	}
	
	public static final void error(Object... params) {
	}
}
