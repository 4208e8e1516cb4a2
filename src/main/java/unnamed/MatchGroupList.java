package unnamed;

public final class MatchGroupList extends ReadOnlyListBase {
    public final RegexMatch matcher;
    public MatchGroupList(RegexMatch matcher) {
        this.matcher = matcher;
    }
    @Override
    public final int getSize() {
        // Group 0 is the whole match, so the size is the group count plus one.
        return this.matcher.regexMatcher.groupCount() + 1;
    }
    @Override
    public final boolean contains(Object element) {
        // Non-strings can never be elements, so they are rejected before the base search.
        if (!(element instanceof String)) {
            return false;
        }
        return super.contains((String) element);
    }
    @Override
    public final Object get(int index) {
        String group = this.matcher.regexMatcher.group(index);
        // Groups that took no part in the match read as an empty string, never null.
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
