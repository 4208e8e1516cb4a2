package unnamed;

import java.io.IOException;

/**
 * A text-only DOM node.
 */
public class TextNode extends DataAttribute {

	/**
	 * Create a new TextNode representing the supplied (unencoded) text).
	 *
	 * @param text raw text
	 */
	public TextNode(String text) {
		this.valueOrMap = text;
	}

	@Override
	public String nodeName() {
		return "#text";
	}

	@Override
	public void appendHtmlHead(StringBuilder accum, int depth, DocumentNode.OutputSettings out) throws IOException {
		DomNode parent = this.kind;
		// Indentation is added only when pretty printing a nonblank first child of a block
		// element.
		boolean shouldPrettyPrint = out.prettyPrint &&
				siblingIndex == 0 && parent instanceof ElementNode &&
				((ElementNode) parent).tag.isBlock && !StringHelper.isBlank(getValue());

		if (shouldPrettyPrint) DomNode.indent(accum, depth, out);

		// Whitespace is collapsed unless the parent preserves it. Leading space is stripped only
		// directly under the document.
		boolean normaliseWhite = out.prettyPrint && !ElementNode.preservesWhitespace(this.kind);
		boolean stripLeading = out.prettyPrint && this.kind instanceof DocumentNode;
		EntityEscaper.escape(accum, getValue(), out, false,
				normaliseWhite, stripLeading
		);
	}

	/**
	 * Text nodes have no closing part, so nothing is written here.
	 */
	@Override
	public void appendHtmlTail(StringBuilder accum, int depth, DocumentNode.OutputSettings out) {
	}

	@Override
	public String toString() {
		return toHtml();
	}

	public TextNode copyNode() {
		return (TextNode) super.cloneNode();
	}

	/**
	 * Both cloneNode and clone go through copyNode, so every copy is a TextNode.
	 */
	@Override
	public DomNode cloneNode() {
		return copyNode();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyNode();
	}

	/**
	 * Tests whether the last character of the builder is a space.
	 *
	 * @param sb builder to test
	 * @return true if the builder is not empty and ends with a space
	 */
	public static boolean lastCharIsWhitespace(StringBuilder sb) {
		return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
	}
}
