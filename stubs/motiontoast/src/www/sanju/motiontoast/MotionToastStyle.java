/*
 * Stand-in for the MotionToast library (www.sanju.motiontoast, not served by any registry): shows
 * the title and message as a plain platform Toast. Only the members the app calls.
 */
package www.sanju.motiontoast;

public enum MotionToastStyle { SUCCESS, ERROR, WARNING, INFO, DELETE, NO_INTERNET }
