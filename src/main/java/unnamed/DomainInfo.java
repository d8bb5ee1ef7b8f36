package unnamed;

/**
 * The site the client's links are built on (FrameContext's URL builder appends ".com" to its
 * base name); client.domainInfo holds it. Nothing in the tree names the base name.
 */
public class DomainInfo {

    /**
     * Only the base name: the URL builder appends ".com".
     */
    String baseName;
}
