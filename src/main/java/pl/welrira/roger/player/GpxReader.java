/*
 * Declares a public class in the player package with no fields or methods.
 */
package pl.welrira.roger.player;

public class GpxReader
{
}
