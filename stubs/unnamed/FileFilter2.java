// Stand-in for a file filter of Firebase Crashlytics' report persistence, under the name the app's copy of it
// (EventWriter.FILE_FILTER) gives it; nothing reads a member of it.
package unnamed;

public final class FileFilter2 {
}
