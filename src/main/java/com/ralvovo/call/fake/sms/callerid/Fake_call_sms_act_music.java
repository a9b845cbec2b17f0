/*
 * Lets the user pick a song from the media store. loadSongs reads each external audio row flagged
 * as music into songs, and initViews hands that list to a MusicAdapter in a vertical RecyclerView.
 * onCreate must fill the list before initViews, because the adapter receives the list when it is
 * built and no later change is signalled. Each pick arrives through onSongSelected, is remembered
 * and previewed on the single MediaPlayer. The marks button returns the pick under result code 8,
 * while the no-sound button finishes with no result set, which the caller sees as cancelled.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralvovo.call.history.MusicAdapter;
import com.ralvovo.call.history.SongCallback;
import com.ralvovo.call.history.SongItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Fake_call_sms_act_music extends android.support.v7.app.AppCompatActivity implements View.OnClickListener, SongCallback
{
    MusicAdapter songAdapter;
    MediaPlayer player;
    SongItem selectedSong;
    ImageView backButton, noSoundButton, marksButton;
    RecyclerView recyclerView;

    private ArrayList<SongItem> songs;
    /**
     * Static, so all instances share it; "#.##" prints up to two decimals and drops trailing
     * zeros, so 1.50 shows as 1.5.
     */
    private static final DecimalFormat sizeFormat = new DecimalFormat("#.##");

    // Plays given song to MediaPlayer
    private void playSong(SongItem song)
    {
        // Stop current song
        player.reset();
        // reset() returns the player to its idle state, which setDataSource needs, so one player
        // serves every preview. A failed prepare is only logged, and nothing plays.
        try
        {
            player.setDataSource(song.getPath());
            player.prepare();
            // Play new song
            player.start();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Converts duration to formatted duration
    public static String formatDuration(int duration)
    {
        // Takes whole seconds. For 3725, seconds is 3725 % 3600 % 60 = 5, minutes is 125 / 60 = 2
        // and hours is 1, giving "01:02:05". Integer division already truncates, so Math.floor
        // changes nothing, and hours above 99 print in full.
        int seconds = duration % 3600 % 60;
        int minutes = (int) Math.floor(duration % 3600 / 60);
        int hours = (int) Math.floor(duration / 3600);
        return (hours < 10 ? "0" + hours : "" + hours) + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":"
                + (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    // Initializes variables
    private void initViews()
    {
        recyclerView = (RecyclerView) findViewById(R.id.recycle123);
        backButton = (ImageView) findViewById(R.id.imgBackBtns);
        noSoundButton = (ImageView) findViewById(R.id.imgNoSounds);
        marksButton = (ImageView) findViewById(R.id.imgMarks);
        backButton.setOnClickListener(this);
        noSoundButton.setOnClickListener(this);
        marksButton.setOnClickListener(this);
        songAdapter = new MusicAdapter(this, songs, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(songAdapter);
        // One player is created here and reused for every preview until onDestroy releases it.
        player = new MediaPlayer();
    }

    // Converts size to formatted size
    public String formatSize(long size)
    {
        // The thresholds are strict: 1024 bytes stays "1024 B", 1536 gives "1.5 KB", and exactly
        // 1048576 gives "1024 KB".
        if (size > 1024 * 1024)
            return sizeFormat.format(size / (1024.0 * 1024)) + " MB";
        else if (size > 1024)
            return sizeFormat.format(size / (1024.0)) + " KB";
        return sizeFormat.format(size) + " B";
    }

    // Called when a song is selected
    @Override
    public void onSongSelected(SongItem song)
    {
        this.selectedSong = song;
        playSong(song);
    }

    // Creates SongItem and adds them to the list
    public void loadSongs()
    {
        ContentResolver contentResolver = getContentResolver();
        Uri songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // A null projection returns every column and a null selection keeps every row; music is
        // filtered in the loop below.
        Cursor songCursor = contentResolver.query(songUri, null, null, null, null);
        if (songCursor != null && songCursor.moveToFirst())
        {
            // Creates properties
            int idColumn = songCursor.getColumnIndex(MediaStore.MediaColumns._ID);
            int titleColumn = songCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
            int durationColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            int sizeColumn = songCursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
            int pathColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int isMusicColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC);

            // Sets properties and adds it to the list
            do
            {
                String isMusic = songCursor.getString(isMusicColumn);
                // Only rows whose IS_MUSIC value reads as the string "1" are kept; rows with "0"
                // or null are skipped.
                if (isMusic != null && isMusic.equals("1"))
                {
                    long thisId = songCursor.getLong(idColumn);
                    String thisTitle = songCursor.getString(titleColumn);
                    long thisSize = songCursor.getLong(sizeColumn);
                    // DURATION is in milliseconds, and dividing by 1000 truncates, so 185900 ms
                    // becomes 185 seconds, shown as "00:03:05".
                    String thisDuration = formatDuration((int) (songCursor.getLong(durationColumn) / 1000));
                    String thisFormattedSize = formatSize(thisSize);
                    String thisPath = songCursor.getString(pathColumn);
                    songs.add(new SongItem(thisId, thisTitle, thisDuration, thisFormattedSize, thisPath));
                }
            } while (songCursor.moveToNext());
        }
        // The cursor is closed whether or not any row was read; an empty or null cursor just
        // leaves songs empty.
        if (songCursor != null) songCursor.close();
    }

    // Handle onClicks
    @Override
    public void onClick(View v)
    {
        if (v == backButton)
            onBackPressed();
        else if (v == noSoundButton)
        {
            // The preview is stopped before finishing, so it does not keep playing; the release
            // follows in onDestroy.
            player.stop();
            finish();
        } else if (v == marksButton)
        {
            // A song is returned only if one was selected and its path is not empty. Otherwise the
            // user is asked to pick one.
            if (selectedSong != null && !selectedSong.getPath().equals(""))
            {
                Intent intent = getIntent();
                // The launching Intent is reused, so its original extras go back to the caller
                // along with "song".
                intent.putExtra("song", selectedSong);
                setResult(8, intent);
                finish();
            } else
            {
                Toast.makeText(this, "Please select voice", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_call_device_music);
        songs = new ArrayList<SongItem>();
        loadSongs();
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // After release the player's native resources are freed, and it cannot be used again.
        player.stop();
        player.release();
    }
}
