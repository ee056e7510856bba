/*
 * Final class that declares nothing beyond its default constructor.
 */
package net.fendevik.feature.menu;

public final class MenuStateHolder {
}
