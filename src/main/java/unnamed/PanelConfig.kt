package unnamed

/** The football panel's configuration handed to the panel controllers; the panels read none of its members yet. */
class PanelConfig
