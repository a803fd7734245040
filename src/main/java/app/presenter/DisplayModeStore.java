/*
 * Gets and sets a ModeLevel display mode and a visibility flag; ViewModelProviderFactory builds
 * BackgroundCommSetting over both preference stores for it.
 */
package app.presenter;

import app.areainfo.convert.EntityMapper;

public interface DisplayModeStore {

    EntityMapper.ModeLevel getDisplayMode();

    void setDisplayMode(EntityMapper.ModeLevel modeLevel);

    boolean isVisible();

    void setVisible(boolean z);
}
