/*
 * Declares an empty package-private class with no members.
 */
package yzh.cd.selberex.util;

class Placeholder {
}
