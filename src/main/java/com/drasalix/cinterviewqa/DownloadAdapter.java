/*
 * Binds tbl_programs rows from a cursor into list items that show each program's ID and title.
 * Tapping the ID or the title opens DownloadDisplay with the row's four values as extras. Tapping
 * the download icon writes the program text into the public Downloads folder as "<ID>.
 * <File_Name>". If that write throws, a nested helper asks for storage permission, or shows a
 * failure toast when permission is already granted.
 */
package com.drasalix.cinterviewqa;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

public class DownloadAdapter extends CursorRecyclerViewAdapter<DownloadAdapter.ViewHolder>{


    /**
     * Must be an Activity: Permissions casts it to one to request the permission, and
     * DownloadDashboard passes itself.
     */
    private Context context;
    public DownloadAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        this.context=context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.download_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Cursor cursor) {



        // Columns are looked up by name, so the query must select Title, ID, Program and
        // File_Name. The values are captured as finals so the click lambdas keep this row's data
        // after the cursor moves on.
        final String title = cursor.getString(cursor.getColumnIndex("Title"));
        // ID travels as a String: it is the label, the filename prefix and a String extra, so the
        // receiver must read it with getStringExtra.
        final String id = ""+cursor.getInt(cursor.getColumnIndex("ID"));
        final String program = cursor.getString(cursor.getColumnIndex("Program"));
        final String file_name = cursor.getString(cursor.getColumnIndex("File_Name"));

        viewHolder.mProgramNumber.setText(id);
        viewHolder.mProgramTitle.setText(title);
        viewHolder.mICDownload.setImageResource(R.drawable.ac_download_black);

        // Title and number both open the same screen with the same extras.
        viewHolder.mProgramTitle.setOnClickListener(view -> {
            Intent in=new Intent(context, DownloadDisplay.class);
            in.putExtra("ID", id);
            in.putExtra("File_Name",file_name);
            in.putExtra("Title",title);
            in.putExtra("Program",program);
            context.startActivity(in);

        });

        viewHolder.mProgramNumber.setOnClickListener(view -> {
            Intent in=new Intent(context, DownloadDisplay.class);
            in.putExtra("ID", id);
            in.putExtra("File_Name",file_name);
            in.putExtra("Title",title);
            in.putExtra("Program",program);
            context.startActivity(in);
        });

        viewHolder.mICDownload.setOnClickListener(view -> {

            // ID 12 with File_Name "sum.c" gives "12. sum.c".
            String numbered_file_name = id+". "+file_name;


            File mydir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS); //Public Downloads directory
            File fileWithinMyDir = new File(mydir, numbered_file_name);
            try{
                fileWithinMyDir.createNewFile();
                // append=false truncates an existing file, so downloading again overwrites it;
                // createNewFile only creates the file when it is absent.
                FileOutputStream f = new FileOutputStream(fileWithinMyDir,false);
                f.write(program.getBytes());
                f.flush();
                f.close();

                Toast.makeText(context,"File saved at Download directory!", Toast.LENGTH_LONG).show();
            } catch (Exception e){
                // Any failure while writing leads to a permission request, or to a toast when it is
                // already granted. After granting, the user has to tap download again.
                new Permissions(context).checkWriteExternalStoragePermission();

            }



        });


    }

    /**
     * The download icon is the view with id ic_delete.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mProgramNumber, mProgramTitle;
        ImageView mICDownload;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            mProgramNumber = itemLayoutView.findViewById(R.id.first_letter);
            mProgramTitle = itemLayoutView.findViewById(R.id.program_title);
            mICDownload = itemLayoutView.findViewById(R.id.ic_delete);
        }
    }

    /**
     * Built directly rather than started, so only its stored context is used; the permission
     * result goes to that context's activity.
     */
    public class Permissions extends Activity {
        private Context context;

        public Permissions(Context context){
            this.context =context;
        }

        /**
         * Request code passed with the permission request, by which the activity can tell the
         * result apart.
         */
        public static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE =1;

        public void checkWriteExternalStoragePermission()
        {
            if(ContextCompat.checkSelfPermission(this.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)
            {

                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE);

            }
            // Already granted, so the write failed for another reason.
            else Toast.makeText(context, "File could not be saved at Download directory!", Toast.LENGTH_LONG).show();
        }
    }



}
