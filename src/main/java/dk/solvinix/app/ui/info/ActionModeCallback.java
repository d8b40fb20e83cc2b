package dk.solvinix.app.ui.info;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Refuses to create the action mode, so no insertion (paste) menu is shown.
 */
public final class ActionModeCallback implements android.view.ActionMode.Callback
{
	ActionModeCallback()
	{
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		return false;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		// Returning false cancels the mode before any menu is built, so the other callbacks never
		// run.
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		return false;
	}
}
