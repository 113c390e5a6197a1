/*
 * Exports the trip database through XmlExporter to a file named botax.xml in the log directory.
 * The database is opened with the activity's base context.
 */
package unnamed;

import android.view.View;

class ExportXmlListener implements View.OnClickListener {
    final ActionsFragment owner;

    ExportXmlListener(ActionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String filename = StoragePaths.getLogDir() + "botax.xml";
        XmlExporter botaxExporter = new XmlExporter(TripDatabase.getInstance(owner.getActivity().getBaseContext()).getReadableDb(), filename);
        botaxExporter.export();
    }
}
