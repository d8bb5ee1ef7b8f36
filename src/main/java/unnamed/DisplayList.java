/*
 * Reserves count consecutive OpenGL display list ids, with listId the first, and addresses each by
 * offset; a list is recorded between a begin call and an end call, then replayed with callList or
 * invokeList.
 */
package unnamed;

import jaggl.OpenGL;

public class DisplayList {
    final int listId;

    void beginList(int index) {
        OpenGL.glNewList(this.listId + index, 4864);
    }

    void startList(int index) {
        OpenGL.glNewList(this.listId + index, 4864);
    }

    void endList() {
        OpenGL.glEndList();
    }

    /**
     * The index is a char, so offsets 0 to 65535 can be reached here.
     */
    void callList(char index) {
        OpenGL.glCallList(this.listId + index);
    }

    void openList(int index) {
        OpenGL.glNewList(this.listId + index, 4864);
    }

    DisplayList(RenderContext context, int count) {
        this.listId = OpenGL.glGenLists(count);
    }

    void finishList() {
        OpenGL.glEndList();
    }

    void closeList() {
        OpenGL.glEndList();
    }

    void invokeList(char index) {
        OpenGL.glCallList(this.listId + index);
    }
}
