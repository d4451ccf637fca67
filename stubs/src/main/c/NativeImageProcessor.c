/*
 * Stand-in for the native half of the photo filter library (com.zomato.photofilters): the apps
 * load it with System.loadLibrary("NativeImageProcessor"). The stand-in filters do their pixel
 * work in Java, so this library only has to load.
 */
int JNI_OnLoad(void *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return 0x00010006; /* JNI_VERSION_1_6 */
}
