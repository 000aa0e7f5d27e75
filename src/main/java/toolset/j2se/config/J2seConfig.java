/*
 * Holds one constant boolean flag, fixed at true at compile time.
 */
package toolset.j2se.config;

public class J2seConfig
{
	public static final boolean IS_PACKAGE_JAR = true;
}
