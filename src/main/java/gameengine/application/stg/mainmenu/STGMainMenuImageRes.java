/*
 * Declares an empty class in the main menu package with no members.
 */
package gameengine.application.stg.mainmenu;

public class STGMainMenuImageRes
{
}
