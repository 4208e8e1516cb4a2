package unnamed;

/**
 * Marks a news category that belongs to a campaign: its web page gets no category toolbar offset,
 * and links from it are opened as campaign links.
 */
public interface CampaignTag {
}
