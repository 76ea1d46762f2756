/*
 * Stand-in for the ad library's loader that dg.i gives back. The ad service is not rebuilt: it
 * loads nothing.
 */
package ads;

public class AdLoader {
}
