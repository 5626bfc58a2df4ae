/*
 * Lists the .mp4 statuses in a status folder and shows them in a two-column grid of thumbnails
 * with action buttons. On API 30 and above it reads them through a storage-access document tree
 * picked by the user, and keeps that tree's URI and a first-run flag in shared prefs. Below API 30
 * it lists the files of a directory directly. LoadStatusTask runs loadStatuses off the main thread
 * to refill the static statuses list, then installs a fresh StatusAdapter that reads that list.
 * onActivityResult takes the picker's answer, persists the grant and starts another load.
 */
package app.status.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.VDApp;

import app.ui.callbacks.MainActivityFragment;
import app.status.util.PermissionRequester;
import app.status.util.StatusPaths;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class StatusFragment extends MainActivityFragment implements MainActivity.BackHandler {


    private static final int REQUEST_PERMISSIONS_READ = 4444;
    /**
     * Static, so every instance of this fragment shares one list. loadStatuses clears and refills
     * it on the background thread, and adapters read it on the main thread only after
     * onPostExecute has installed them.
     */
    public static ArrayList<StatusItem> statuses = new ArrayList<>();
    public ProgressBar progressBar;
    public View rootView;
    public RelativeLayout permissionLayout;
    public CardView accessCard;
    public SharedPreferences prefs;
    /**
     * Static copy of the saved first-run flag, read again from prefs each time the view is
     * created.
     */
    public static boolean hasRunBefore;
    public android.net.Uri treeUri = android.net.Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");

    public File[] statusFiles;
    public DocumentFile[] documentFiles;
    public RecyclerView statusList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The inflated view is cached, so a later onCreateView returns the same view without
        // re-registering listeners, re-requesting permissions or starting another load.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.whatsapp, container, false);
            Objects.requireNonNull(getMainActivity());
            VDApp.instance.backHandler = this;


            progressBar = rootView.findViewById(R.id.progressBar);
            statusList = rootView.findViewById(R.id.rvWhatsappStatusList);
            permissionLayout = rootView.findViewById(R.id.permissionLayout);
            accessCard = rootView.findViewById(R.id.allowAccess);
            // Two items per row.
            statusList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            requestPermissions();
            // The file name and keys must match those written in onActivityResult, or the access
            // prompt keeps reappearing.
            prefs = getActivity().getSharedPreferences("hasRunBefore_appIntro", Context.MODE_PRIVATE);
            hasRunBefore = prefs.getBoolean("hasRun_appIntro", false);
            // The fixed tree above serves as the default, so until a tree is picked and saved,
            // treeUri keeps its initial value.
            treeUri = Uri.parse(prefs.getString("treeUri", treeUri.toString()));

            // API 30 and above needs a picked tree before anything can be read, so the access
            // prompt stays visible until the flag is set. Older versions load straight away and
            // hide the prompt.
            if (Build.VERSION.SDK_INT >= 30) {
                if (!hasRunBefore) {
                    permissionLayout.setVisibility(View.VISIBLE);
                } else {
                    new LoadStatusTask().execute();
                    permissionLayout.setVisibility(View.GONE);
                }
            } else {
                new LoadStatusTask().execute();
                permissionLayout.setVisibility(View.GONE);
            }
            accessCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A permission check returns 0 when the permission is granted. The picker
                    // therefore opens if either storage permission is held. For example, if READ
                    // is granted and WRITE is not, the folder picker opens; only when both are
                    // refused are permissions requested again.
                    if (!(ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 ? true : ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.READ_EXTERNAL_STORAGE) == 0 ? true : false)) {
                        requestPermissions();
                    }else{
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);

                        File startDir;
                        // The business directory is preferred whenever it exists; otherwise the
                        // regular status directory is used.
                        if (!StatusPaths.WA_BUSINESS_STATUSES_DIR.exists())
                            startDir = StatusPaths.WA_STATUSES_DIR;
                        else
                            startDir = StatusPaths.WA_BUSINESS_STATUSES_DIR;

                        // the picker starts at that folder's document on the primary storage
                        String relativePath = startDir.getAbsolutePath().substring(Environment.getExternalStorageDirectory().getAbsolutePath().length() + 1);
                        // Example: with the storage root at /storage/emulated/0 and startDir at
                        // /storage/emulated/0/A/B, the substring skips the root plus its slash,
                        // giving "A/B", so the document id is "primary:A/B". startDir must lie
                        // under the external storage root for this to hold.
                        Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:" + relativePath);

                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                        // The flag on the intent asks for read access to be granted on the
                        // returned tree, which onActivityResult then makes persistent.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // open the folder picker; this throws when the fragment is not attached
                        // Request code 1201 must match the check in onActivityResult.
                        StatusFragment.this.startActivityForResult(intent, 1201);
                    }
                }
            });

        }

        return rootView;
    }

    @Override
    public void onBackHandled() {
        // Shows the browser fragment's hidden tab again, then removes this fragment in its own
        // transaction.
        getMainActivity().getBrowserFragment().showHiddenTab();
        FragmentManager manager = getParentFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
        ft.remove(this);
        ft.commit();


    }

    /**
     * Rebuilds statuses from scratch. It runs on LoadStatusTask's background thread, and any
     * exception it throws is caught there.
     */
    public void loadStatuses() {
        statuses.clear();
        if (Build.VERSION.SDK_INT>=30){
            // treeUri starts as the fixed tree above and is replaced by the tree last picked, which
            // onActivityResult keeps in the prefs.
            DocumentFile doc_file = DocumentFile.fromTreeUri(getContext(), treeUri);
            ContentResolver cr = getContext().getContentResolver();
            Uri docUri = doc_file.getUri();
            // This URI lists the direct children of the tree's root document; the query below
            // reads only their document ids.
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(docUri, DocumentsContract.getDocumentId(docUri));

            ArrayList<Uri> childUris = new ArrayList<>();
            try {
                // The cursor is closed on both the normal and the failing path. A failed query is
                // only logged, so childUris keeps whatever was read and an empty result shows the
                // no-status text.
                Cursor cursor = cr.query(childrenUri, new String[] { "document_id" }, null, null, null);
                try {
                    while(cursor.moveToNext()) {
                        String documentId = cursor.getString(0);
                        childUris.add(DocumentsContract.buildDocumentUriUsingTree(docUri, documentId));
                    }
                } catch(Throwable t) {
                    cursor.close();
                    throw t;
                }

                cursor.close();
            }
            catch(Exception ex) {
                Log.w("DocumentFile", "Failed query: " + ex);
            }

            Uri[] uris = childUris.toArray(new Uri[childUris.size()]);
            DocumentFile[] fileList = new DocumentFile[uris.length];
            for(int i = 0; i < uris.length; ++i) {
                // Each child id becomes its own single-document DocumentFile, which getName and
                // getType read below.
                fileList[i] = DocumentFile.fromSingleUri(getContext(), uris[i]);
            }
            documentFiles = fileList;
            if(documentFiles.length != 0) {
                int i1;
                for (i1 = 0; i1 < documentFiles.length; i1++) {
                    DocumentFile document = documentFiles[i1];
                    DocumentFile treeDocument = document;

                    File sd = new File(treeDocument.getUri().toString());
                    // The extension test is made on the string form of the document URI, so only
                    // entries whose URI ends in .mp4 become statuses.
                    Uri uri = Uri.fromFile(sd);
                    if (uri.toString().endsWith(".mp4")) {
                        Log.i("TAG", "getData: " + treeDocument.getName());
                        String type = treeDocument.getType();
                        // directories have no file type
                        if ("vnd.android.document/directory".equals(type)) {
                            type = null;
                        }
                        Log.i("TAG", "getData: " + type);
                        Log.i("TAG", "getData: " + treeDocument.getUri());
                        Log.i("TAG", "getData: " + document.getParentFile());


                        // The label number comes from the index in the full child list, not in the
                        // filtered list. For example, if the second child is not a video and the
                        // third is, the third gets "WhatsStatus: 3" and no item is labelled 2.
                        statuses.add(new StatusItem("WhatsStatus: " + (i1 + 1), Uri.fromFile(sd), treeDocument.getUri().toString(), treeDocument.getName(), document));

                        Log.i("TAG", "getData1: " + statuses.size());

                    }
                }
                return;
            }
        }
        else{
            try {
                File statusDir;
                // loading statuses from the filesystem
                if (!StatusPaths.WA_BUSINESS_STATUSES_DIR.exists())
                    statusDir = StatusPaths.WA_STATUSES_DIR;
                else
                    statusDir = StatusPaths.WA_BUSINESS_STATUSES_DIR;
                // listFiles returns null when the directory is missing or unreadable. Arrays.sort
                // then throws, the catch below prints it, and statuses stays empty.
                statusFiles = statusDir.listFiles();
                // Sorting happens before numbering, so the labels follow FileDateComparator's
                // order.
                Arrays.sort(statusFiles, FileDateComparator.INSTANCE);
                int i1;
                for (i1 = 0; i1 < statusFiles.length; i1++) {

                    File sd = statusFiles[i1];
                    Uri uri = Uri.fromFile(sd);
                    if (uri.toString().endsWith(".mp4")) {

                        // There is no DocumentFile on this path, so the last argument is null.
                        statuses.add(new StatusItem("WhatsStatus: " + (i1 + 1), Uri.fromFile(sd), statusFiles[i1].getAbsolutePath(), sd.getName(), null));

                        Log.i("TAG", "getData1: " + statuses.size());

                    }

                }
            } catch(Exception e1){
                e1.printStackTrace();
            }

        }

    }


    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK, and 1201 is the picker request started from the access card.
        if(resultCode == -1 && requestCode == 1201) {
            if(data != null) {
                treeUri = data.getData();
                int takeFlags = data.getFlags();

                // Only the read and write grant bits may be passed to
                // takePersistableUriPermission, so every other flag on the result is masked off.
                takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                // Persisting the grant keeps the tree readable after the app restarts, which lets
                // onCreateView reuse the saved URI and skip the prompt.
                getContext().getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                permissionLayout.setVisibility(View.GONE);

                // The load reads the treeUri field, which is already set above, so it does not
                // depend on the prefs write that follows.
                new LoadStatusTask().execute();
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("hasRunBefore_appIntro", Context.MODE_PRIVATE).edit();
                editor.putBoolean("hasRun_appIntro", true);
                editor.putString("treeUri", treeUri.toString());
                // commit writes synchronously, so the flag and URI are stored before this method
                // returns.
                editor.commit();
            }
        }
    }

    private void requestPermissions() {

        // Only the two denial callbacks respond, each with a toast. A grant does nothing here; the
        // access card has to be tapped again to open the picker.
        PermissionRequester requester = new PermissionRequester(getActivity()) {

            @Override
            public void onPermissionDeniedPermanently() {
                Toast.makeText(StatusFragment.this.getContext(), "Can't download; Necessary PERMISSIONS denied. Try again", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void showRationale() {
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(StatusFragment.this.getContext(), "Can't download; Necessary PERMISSIONS denied. Try again", Toast.LENGTH_LONG).show();
            }
        };
        // Both storage permissions are checked together under request code 4444.
        requester.checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS_READ);
    }

    public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
        /**
         * Gives code that holds only the adapter a reference to the enclosing fragment.
         */
        public StatusFragment fragment = StatusFragment.this;


        public class StatusViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public RelativeLayout selectLayout;
            public ImageView whatsappButton;
            public ImageView shareButton;
            public ImageView downloadButton;

            public StatusViewHolder(View v) {
                super(v);
                thumbnail = v.findViewById(R.id.iv_image);
                selectLayout = v.findViewById(R.id.rl_select);
                whatsappButton = v.findViewById(R.id.whatsapp);
                shareButton = v.findViewById(R.id.share);
                downloadButton = v.findViewById(R.id.download);
                FloatingActionButton playBtn = v.findViewById(R.id.play_btn);

            }
        }

        @Override
        public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.whatsapp_video_item, parent, false);

            return new StatusViewHolder(v);
        }

        @Override
        public void onBindViewHolder(StatusViewHolder holder, int i) {

            // The thumbnail comes from the path of the status at the holder's current adapter
            // position in the shared statuses list.
            Glide.with(StatusFragment.this.requireActivity()).load(statuses.get(holder.getAdapterPosition()).path).into(holder.thumbnail);

            // White at zero alpha leaves the overlay invisible while it still takes clicks for
            // viewing the status.
            holder.selectLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.selectLayout.setAlpha(0.0f);
            holder.selectLayout.setOnClickListener(new ViewStatusClickListener(this, holder));

            // set listeners
            holder.shareButton.setOnClickListener(new ShareAnyClickListener(this, holder));
            holder.whatsappButton.setOnClickListener(new StatusItemClickListener(this, holder));
            holder.downloadButton.setOnClickListener(new ShareStatusClickListener(this, holder));

        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }

    }


    /**
     * Shows the progress bar, fills statuses in the background, then replaces the list's adapter.
     */
    public class LoadStatusTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Catching here means onPostExecute always runs, so the progress bar is hidden
                // even when loading fails.
                loadStatuses();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            progressBar.setVisibility(View.GONE);


            // An empty list, whether from no matching files or from a failed load, shows the
            // no-status text.
            if (statuses.isEmpty()) {
                rootView.findViewById(R.id.tvNoStatus).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.tvNoStatus).setVisibility(View.GONE);
            }
            // A new adapter is set after every load instead of notifying the old one, so the grid
            // redraws from the refilled list.
            StatusAdapter adapter = new StatusAdapter();
            statusList.setAdapter(adapter);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hides the no-status text left by an earlier empty load while the new load runs.
            rootView.findViewById(R.id.tvNoStatus).setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }


}
