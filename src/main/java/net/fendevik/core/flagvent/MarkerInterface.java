package net.fendevik.core.flagvent;

public interface MarkerInterface {
}
