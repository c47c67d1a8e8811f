/*
 * Empty interface; it declares no methods or constants.
 */
package app.selberex.views;

public interface MarkerInterface
{
}
