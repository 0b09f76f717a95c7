// Stand-in for the base toolkit (not in the repo, not served): a fragment of XML text, called members only.
package uber.prime.types;

public class XmlContent {
  private final String text;

  public XmlContent(final String text) {
    this.text = text == null ? "" : text;
  }

  public XmlContent(final UberStringBuilder builder) {
    this(builder.toString());
  }

  public int length() {
    return text.length();
  }

  @Override
  public String toString() {
    return text;
  }
}
