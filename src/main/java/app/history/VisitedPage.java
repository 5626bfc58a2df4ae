/*
 * A plain holder for the link and title of one history entry.
 */
package app.history;

public class VisitedPage {
    public String link,
            title;

    public VisitedPage() {
    }
}
