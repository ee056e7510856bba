package net.fendevik.feature.menu;

/**
 * Abstract and empty, so only its type is usable.
 */
public abstract class MenuBaseMarker {
}
