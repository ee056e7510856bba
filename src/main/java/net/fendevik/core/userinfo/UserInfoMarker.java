/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package net.fendevik.core.userinfo;

public interface UserInfoMarker {
}
