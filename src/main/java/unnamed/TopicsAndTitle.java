/*
 * AutoValue value type that pairs a list of tag strings with a title.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class TopicsAndTitle {

    public abstract List<String> getTags();

    public abstract String getTitle();
}
