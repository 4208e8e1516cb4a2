package unnamed;

import androidx.annotation.NonNull;

/** Receives the events of a running download or fetch: its result, an error such as a timeout, or its end. */
public interface StreamProvider2 {
	void setListener(@NonNull AdEvent2 event);
}
