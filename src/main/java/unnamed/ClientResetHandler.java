/*
 * Shows a directories-only file chooser on a background thread that the constructor starts. When
 * the user approves a directory it is stored in selectedFile, and done is raised once the dialog
 * closes. Callers poll isDone or isDoneAlt, then read the result through any of the file getters.
 * The owning Frame is client.frame when that is set, otherwise the nearest Frame above the canvas.
 * The showChooser methods run the same dialog flow on the caller's thread, and the class also
 * carries static script ops on the ScriptState value stack and a routine that sets a browser
 * cookie through the applet.
 */
package unnamed;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

public class ClientResetHandler implements Runnable {
    /**
     * Raised once the dialog closes, whether or not a directory was approved; it stays false when
     * run throws before the dialog returns.
     */
    boolean done;

    /**
     * Holds the constructor's mode and is read back through isDirectoryMode and isFlagged.
     */
    boolean flag;

    /**
     * Stays null until the user approves a selection, so null together with a raised done means no
     * directory was chosen.
     */
    File selectedFile;

    String dialogTitle;

    public static WidgetWindow sharedWindow;

    public File selectedFile() {
        return this.selectedFile;
    }

    @Override
    public void run() {
        try {
            // An existing client.frame takes precedence. Otherwise the parents of the shell
            // container are walked up to the nearest Frame. The dialog cannot be shown without a
            // Frame, so that case throws.
            Container parent = SampleRates.getCanvas(406429055);

            Frame frame = null;
            if (null == client.frame) {
                while (null != parent) {
                    if (parent instanceof Frame) {
                        frame = (Frame) parent;
                        break;
                    }
                    parent = parent.getParent();
                }
            } else {
                frame = client.frame;
            }

            if (frame == null) {
                throw new RuntimeException("");
            }
            JFileChooser chooser = new JFileChooser("");
            chooser.setDialogTitle(this.dialogTitle);
            chooser.setFileFilter(new FolderFilter(this, this));
            // Mode 1 is JFileChooser.DIRECTORIES_ONLY, so only folders can be picked.
            chooser.setFileSelectionMode(1);
            // Dropping the all-files entry leaves the FolderFilter as the only filter the dialog
            // offers.
            chooser.setAcceptAllFileFilterUsed(false);
            // showOpenDialog blocks this thread until the dialog closes; 0 is APPROVE_OPTION, and
            // cancel or error leave selectedFile as it was.
            int status = chooser.showOpenDialog(frame);
            if (0 == status) {
                this.selectedFile = chooser.getSelectedFile();
            }

            // Raised only after selectedFile has been assigned for an approved dialog.
            this.done = true;
        } catch (RuntimeException ex) {
            // Runtime failures, including the no-Frame case, leave as whatever ErrorWrapper.wrap
            // returns, tagged with this method's label.
            throw ErrorWrapper.wrap(ex, "y.run(" + ')');
        }
    }

    /**
     * Stores the title and mode, then starts a thread running run, so the dialog opens as soon as
     * the object exists and the constructor returns without waiting for it.
     */
    public ClientResetHandler(String title, boolean mode) {
        try {
            this.selectedFile = null;
            this.done = false;
            this.dialogTitle = title;
            this.flag = mode;
            // Started last so the new thread finds every field already assigned.
            new Thread(this).start();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "y.<init>(" + ')');
        }
    }

    /**
     * Returns the done flag at once, without waiting; the argument is ignored.
     */
    public boolean isDone(int dummy) {
        try {
            return this.done;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "y.s(" + ')');
        }
    }

    /**
     * Returns the mode given to the constructor; the argument is ignored.
     */
    boolean isDirectoryMode(int dummy) {
        try {
            return this.flag;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "y.i(" + ')');
        }
    }

    /**
     * Same dialog flow as run but on the caller's thread, which blocks until the dialog closes;
     * runtime failures propagate without wrapping.
     */
    public void showChooserA() {
        Container parent = SampleRates.getCanvas(406429055);

        Frame frame = null;
        if (null == client.frame) {
            while (null != parent) {
                if (parent instanceof Frame) {
                    frame = (Frame) parent;
                    break;
                }
                parent = parent.getParent();
            }
        } else {
            frame = client.frame;
        }

        if (frame == null) {
            throw new RuntimeException("");
        }
        JFileChooser chooser = new JFileChooser("");
        chooser.setDialogTitle(this.dialogTitle);
        chooser.setFileFilter(new FolderFilter(this, this));
        chooser.setFileSelectionMode(1);
        chooser.setAcceptAllFileFilterUsed(false);
        int status = chooser.showOpenDialog(frame);
        if (0 == status) {
            this.selectedFile = chooser.getSelectedFile();
        }

        this.done = true;
    }

    /**
     * Identical to showChooserA.
     */
    public void showChooserB() {
        Container parent = SampleRates.getCanvas(406429055);

        Frame frame = null;
        if (null == client.frame) {
            while (null != parent) {
                if (parent instanceof Frame) {
                    frame = (Frame) parent;
                    break;
                }
                parent = parent.getParent();
            }
        } else {
            frame = client.frame;
        }

        if (frame == null) {
            throw new RuntimeException("");
        }
        JFileChooser chooser = new JFileChooser("");
        chooser.setDialogTitle(this.dialogTitle);
        chooser.setFileFilter(new FolderFilter(this, this));
        chooser.setFileSelectionMode(1);
        chooser.setAcceptAllFileFilterUsed(false);
        int status = chooser.showOpenDialog(frame);
        if (0 == status) {
            this.selectedFile = chooser.getSelectedFile();
        }

        this.done = true;
    }

    boolean isFlagged() {
        return this.flag;
    }
    /**
     * Identical to showChooserA.
     */
    public void showChooserC() {
        Container parent = SampleRates.getCanvas(406429055);

        Frame frame = null;
        if (null == client.frame) {
            while (null != parent) {
                if (parent instanceof Frame) {
                    frame = (Frame) parent;
                    break;
                }
                parent = parent.getParent();
            }
        } else {
            frame = client.frame;
        }

        if (frame == null) {
            throw new RuntimeException("");
        }
        JFileChooser chooser = new JFileChooser("");
        chooser.setDialogTitle(this.dialogTitle);
        chooser.setFileFilter(new FolderFilter(this, this));
        chooser.setFileSelectionMode(1);
        chooser.setAcceptAllFileFilterUsed(false);
        int status = chooser.showOpenDialog(frame);
        if (0 == status) {
            this.selectedFile = chooser.getSelectedFile();
        }

        this.done = true;
    }

    public File getSelectedFileB() {
        return this.selectedFile;
    }
    
    public File getSelectedFileC() {
        return this.selectedFile;
    }

    public boolean isDoneAlt() {
        return this.done;
    }

    public File getFileAt(byte dummy) {
        try {
            return this.selectedFile;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "y.p(" + ')');
        }
    }

    /**
     * Stack op: passes the second value from the top to getRule and uses the top value as an index
     * into that rule's ids array. The id found there overwrites the lower slot. size then moves
     * back by the step the push ops add, leaving one value where there were two. An index outside
     * ids throws and is wrapped.
     */
    static void lookupRule(ScriptState state, int dummy) {
        try {
            state.indices[1560878347 * state.size - 2] = StoreHolder.ruleTable.getRule(
                state.indices[state.size * 1560878347 - 2], 1962524440
            ).ids[state.indices[1560878347 * state.size - 1]];
            state.size -= -1045117277;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "y.n(" + ')');
        }
    }

    /**
     * Stack op: takes a type and an id off the stack and applies them, with flag and value0, to
     * entityState.
     */
    static final void applyFrameState(
        ComponentFrame entityState, FrameContext options, boolean flag, int value0, ScriptState state, byte dummy
    ) {
        try {
            // Twice the push step, so two values are dropped and read at offsets 0 and 1 of the
            // new size.
            state.size -= -2090234554;
            int charType = state.indices[state.size * 1560878347];
            int charId = state.indices[1 + state.size * 1560878347];
            // When the cached key reads -1 and options is not lazy, cacheKeyAl goes to
            // WorldState.invalidate, ComponentNotifier.notifyChanged and ClassLoaders.release in
            // that order, before any field is rewritten.
            if (-1 == entityState.cacheKeyAs * -1239780273 && !options.lazy) {
                WorldState.invalidate(1134545283 * entityState.cacheKeyAl, 258609488);
                ComponentNotifier.notifyChanged(1134545283 * entityState.cacheKeyAl, -751312980);
                ClassLoaders.release(1134545283 * entityState.cacheKeyAl, -855810736);
            }

            entityState.cachedValueGx = 464620809;
            // A type of -1 sets three fields to fixed values; charId, flag and value0 are then
            // ignored.
            if (-1 == charType) {
                entityState.locTypeBg = 683243211;
                entityState.modelGroupBc = -1550741363;
                entityState.cachedValueFc = 351641823;
            } else {
                entityState.cachedValueFc = -351641823 * charType;
                entityState.cachedValueFg = -785783791 * charId;
                entityState.flagGd = flag;
                // The definition loaded for charType supplies yaw, sizes, offsets and pitch, each
                // stored through its own multiplier.
                ConfigEntry2 def = Registry.sharedRegistry.loadModel(charType, (byte) 31);
                entityState.cachedValueCu = 68972845 * def.yaw;
                entityState.cachedValueCh = -995199969 * def.sizeZ;
                entityState.cachedValueCg = -140534515 * def.offsetY;
                entityState.modelOffsetX = 39515385 * def.pitch;
                entityState.cachedValueCm = 432724997 * def.offsetX;
                entityState.cachedValueCi = -176505465 * def.sizeX;
                entityState.cachedValueCv = value0 * 327489259;
                // cachedValueCi is divided by cachedValueCe when that reads positive, otherwise by
                // offsetX when that is positive, and stays as copied when neither is. Each divisor
                // is tested before it is used, so there is no division by zero, and cachedValueCe
                // wins when both are positive.
                if (entityState.cachedValueCe * -1904184545 > 0) {
                    entityState.cachedValueCi = 675135657 * (-832802016 * entityState.cachedValueCi / (-1904184545 * entityState.cachedValueCe));
                } else if (-2019750735 * entityState.offsetX > 0) {
                    entityState.cachedValueCi = 675135657
                        * (entityState.cachedValueCi * -832802016 / (-2019750735 * entityState.offsetX));
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "y.ho(" + ')');
        }
    }

    /**
     * Unless the text metrics equal ScriptCommands2.DEFAULT, writes a usrdob cookie for the domain
     * given by an applet parameter, with a day-style count taken from the clock.
     */
    public static void checkCookie(int dummy) {
        try {
            if (TextStyle.getTextMetrics((byte) 5) == ScriptCommands2.DEFAULT) return;
            try {
                String host = App.applet.getParameter(TextKey.TYPE_34.value);
                // Whole periods of 86,400,000 clock units, less 11745; for example a clock value
                // of 1,100,000,000,000 gives 12731 - 11745 = 986.
                int usrdob = (int) (Clock.monotonicTime((byte) 2) / 86400000L) - 11745;
                String cookie = "usrdob=" + usrdob + "; version=1; path=/; domain=" + host;
                // The cookie is set by evaluating a document.cookie assignment through JsBridge,
                // and any Throwable from this block is swallowed, so a failure here never reaches
                // the caller.
                JsBridge.evalScript(App.applet, "document.cookie=\"" + cookie + "\"", 1875925503);
            } catch (Throwable e) {}

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "y.nr(" + ')');
        }
    }

    /**
     * Stack op: takes a type, a table id and a record id off the stack, checks them against the
     * table, and pushes how many indices the table holds for that record.
     */
    static final void countIndices(ScriptState state, int dummy) {
        try {
            // Three push steps back, so three values are dropped and read at offsets 0, 1 and 2 of
            // the new size.
            state.size -= 1159615465;
            int typeIndex = state.indices[1560878347 * state.size];
            int tableId = state.indices[1 + state.size * 1560878347];
            int recordId = state.indices[1560878347 * state.size + 2];
            // A table id of -1 fails before any table is fetched.
            if (-1 == tableId) {
                throw new RuntimeException();
            }

            IndexedValueTable table = CacheFile.sharedCache.getTableWithFile(tableId, 477504613);
            // The fetched table's primaryChar must equal the requested type, otherwise the op
            // fails.
            if (typeIndex != table.primaryChar) {
                throw new RuntimeException();
            }

            int[] indices = table.findIndices(recordId, 595201889);
            int count = 0;
            // A null result from findIndices counts as 0.
            if (null != indices) count = indices.length;
            // The count is pushed into the slot the type was read from, so the stack ends one
            // value deep where it held three.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = count;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "y.wr(" + ')');
        }
    }

    static final void pushSharedPoolValue(ScriptState state, int dummy) {
        try {
            // Pushes the camera controller kind's id, or -1 when no kind is set.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null == UiRoot.sharedPool.getControllerKind((byte) 4) ? -1 : 340147071 * UiRoot.sharedPool.getControllerKind((byte) 4).id;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "y.akb(" + ')');
        }
    }
}
