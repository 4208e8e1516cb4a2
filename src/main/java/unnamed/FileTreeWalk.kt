package unnamed

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.FileWalkDirection

/**
 * A lazy sequence: each iterator() starts a new walk from start.
 */
public class FileTreeWalk(
    val start: File,
    val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    val onEnter: ((File) -> Boolean)?,
    val onLeave: ((File) -> Unit)?,
    val onFail: ((File, IOException) -> Unit)?,
    val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    public override fun iterator(): Iterator<File> = FileWalkIterator()

    inner class FileWalkIterator : AbstractIterator<File>() {
        // Stack of directory states, beginning from initial directory
        val state = ArrayDeque<WalkState>()

        init {
            // A start that is neither a file nor a directory gives an empty sequence.
            if (start.isDirectory) state.push(directoryState(start))
            else if (start.isFile) state.push(SingleFileState(start))
            else done()
        }

        override fun computeNext() {
            val rootNext: File? = nextFile()

            if (rootNext != null) {
                setNext(rootNext)
            } else {
                done()
            }
        }

        private fun nextFile(): File? {
            // Take next file from the top element of a stack
            while (true) {
                val state = state.peek()

                if (state == null) {
                    return null
                }

                val nextFile = state.step()
                if (nextFile == null) {
                    // The top state is exhausted; popping it returns to its parent directory.
                    this.state.pop()
                } else if (nextFile == state.root || !nextFile.isDirectory || this.state.size >= maxDepth) {
                    return nextFile
                } else {
                    this.state.push(directoryState(nextFile))
                }
            }
        }

        fun directoryState(root: File): DirectoryState {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirectoryState(root)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(root)
            }
        }

        // Yields the start file once when it is not a directory
        inner class SingleFileState(rootFile: File) : WalkState(rootFile) {
            var visited: Boolean = false

            override fun step(): File? =
                if (visited) {
                    null
                } else {
                    visited = true
                    root
                }
        }

        // Visits the directory first, then its children, then leaves it
        inner class TopDownDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            var rootVisited = false
            var filesList: Array<File>? = null
            var fileIndex = 0

            override fun step(): File? {
                // Step 1. Visit root directory
                if (!rootVisited) {
                    // When onEnter rejects a directory, it is neither returned nor listed, and
                    // onLeave is not called.
                    if (onEnter?.invoke(root) == false)
                        return null
                    rootVisited = true
                    return root
                } else {
                    // Step 2. Visit all directory children
                    if (filesList == null || fileIndex < filesList!!.size) {
                        // 2.1 Get list of files if it is not obtained yet
                        if (filesList == null) {
                            // listFiles returns null when the directory cannot be read. onFail is
                            // then called, followed by onLeave.
                            filesList = root.listFiles()

                            // 2.1.1 Leave the directory if there are no files
                            if (filesList == null) {
                                onFail?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
                            }
                            // An empty directory calls onLeave without onFail.
                            if (filesList == null || filesList!!.isEmpty()) {
                                onLeave?.invoke(root)
                                return null
                            }
                        }

                        // 2.2 Return the next file and increment index
                        return filesList!![fileIndex++]
                    } else {
                        // Step 3. No more files, end
                        onLeave?.invoke(root)
                        return null
                    }
                }
            }
        }

        // Yields the children first and the directory itself last, then calls onLeave.
        inner class BottomUpDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            var rootVisited = false
            var filesList: Array<File>? = null
            var fileIndex = 0
            var failed = false

            override fun step(): File? {
                // Step 1. Get list of files if it is not obtained yet
                if (!failed && filesList == null) {
                    if (onEnter?.invoke(root) == false) {
                        return null
                    }
                    filesList = root.listFiles()

                    // Step 1.1. filesList can be null in case of access restriction
                    if (filesList == null) {
                        onFail?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
                        // Stops onEnter and listFiles from running again on later steps; the root
                        // is still returned afterwards.
                        failed = true
                    }
                }

                // Step 2. Return next child of the directory
                if (filesList?.let { fileIndex < it.size } == true) {
                    return filesList!![fileIndex++]
                } else {
                    // Step 3. Visit root when all children are processed
                    if (!rootVisited) {
                        rootVisited = true
                        return root
                    } else {
                        // Step 4. No more files to visit, end
                        onLeave?.invoke(root)
                        return null
                    }
                }
            }
        }
    }

    // Abstract class for a step-by-step walk starting at a root file
    abstract class WalkState(val root: File) {
        /**
         * Returns null once this root is exhausted, and the caller then pops it.
         */
        abstract fun step(): File?
    }

    // Base state for walking a directory and its children
    abstract class DirectoryState(rootDir: File) : WalkState(rootDir)
}
