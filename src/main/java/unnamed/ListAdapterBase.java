package unnamed;

/**
 * The folder-tree page fixed to files: FileItem entries and FileItem.Entry folders (FileBrowserFragment).
 */
public abstract class ListAdapterBase extends ItemListAdapter<FileItem, FileItem.Entry> {
}
