/*
 * Read-only List view over a regex MatchResult's groups, with the whole match, group 0, first.
 */
package unnamed;

public final class MatchGroupList extends kotlin.collections.AbstractList<String> {
    public final java.util.regex.MatchResult matcher;
    public MatchGroupList(java.util.regex.MatchResult matcher) {
        this.matcher = matcher;
    }
    @Override
    public final int getSize() {
        // Counts group 0 as well, so a pattern with two capture groups gives a size of 3.
        return this.matcher.groupCount() + 1;
    }
    @Override
    public final boolean contains(Object element) {
        // Non-String arguments are answered here before delegating, so the typed base methods only
        // ever see Strings; indexOf and lastIndexOf likewise return -1.
        if (!(element instanceof String)) {
            return false;
        }
        return super.contains((String) element);
    }
    @Override
    public final String get(int index) {
        String group = this.matcher.group(index);
        // A group that did not take part in the match reads as an empty string, e.g. "(a)(b)?" on
        // "a" gives get(2) == "".
        return group == null ? "" : group;
    }
    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.indexOf((String) element);
    }
    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) element);
    }
}
