/*
 * Jsoup evaluators that combine child evaluators over the same element pair. AllMatcher needs
 * every child to match, AnyMatcher any one. count is the number of children that matches checks.
 */
package unnamed;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CompositeMatcher extends Evaluator {

    public final ArrayList<Evaluator> children = new ArrayList<>();
    /**
     * Only AllMatcher's constructor sets this; the AnyMatcher constructors leave it 0.
     */
    public int count = 0;

    public static final class AllMatcher extends CompositeMatcher {
        public AllMatcher(Evaluator... matchers) {
            this(Arrays.asList(matchers));
        }


        public AllMatcher(List<Evaluator> matchers) {
            children.addAll(matchers);
            count = children.size();
        }

        @Override public final boolean matches(Element n, Element descendant) {
            // Checks from last to first and stops at the first failure; with no children it
            // returns true.
            for (int i = count - 1; i >= 0; i--) {
                if (!children.get(i).matches(n, descendant)) {
                    return false;
                }
            }
            return true;
        }

        @Override public final String toString() {
            return StringUtil.join(children, "");
        }
    }

    public static final class AnyMatcher extends CompositeMatcher {

        public AnyMatcher() {
        }

        public AnyMatcher(int i) {
        }

        @Override public final boolean matches(Element n, Element descendant) {
            // Stops at the first child that matches; with count 0 it returns false.
            for (int i = 0; i < count; i++) {
                Evaluator matcher = children.get(i);
                if (matcher.matches(n, descendant)) {
                    return true;
                }
            }
            return false;
        }

        @Override public final String toString() {
            // Children are joined with ", ", while AllMatcher joins them with no separator.
            return StringUtil.join(children, ", ");
        }
    }
}
