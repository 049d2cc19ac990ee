/*
 * Stand-in for the video editor library's listener (editor.VideoEditor);
 * every callback arrives on the main thread.
 */
package editor;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** From 0 to 1. */
    void onProgress(float progress);
}
