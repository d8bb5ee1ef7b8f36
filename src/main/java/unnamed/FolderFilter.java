package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file filter of ClientResetHandler's directory chooser: only folders are shown, under the
 * chooser's own title.
 */
class FolderFilter extends FileFilter {

	final ClientResetHandler handler;

	/**
	 * owner is not kept. Only handler supplies the description.
	 */
	FolderFilter(ClientResetHandler handler, ClientResetHandler owner) {
		this.handler = handler;
	}

	@Override
	public boolean accept(File file) {
		// Plain files are rejected, so only folders can be picked.
		return file.isDirectory();
	}

	@Override
	public String getDescription() {
		return this.handler.dialogTitle;
	}
}
