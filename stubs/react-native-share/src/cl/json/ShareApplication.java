// Stand-in for react-native-share (package cl.json), an npm library no Maven registry serves.
package cl.json;

/** Implemented by the Application: the FileProvider authority shared files go through. */
public interface ShareApplication {
    String getFileProviderAuthority();
}
