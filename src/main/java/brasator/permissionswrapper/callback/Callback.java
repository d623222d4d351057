/*
 * Reports a permission request's outcome: either all granted, or one denied permission's name.
 */
package brasator.permissionswrapper.callback;

public interface Callback {

    void onGranted();

    void onDenied(String permission);
}
