/*
 * Lists notifications in a RecyclerView and, for users with write permission on universe
 * parameters, offers a configure item that opens AlertsActivity. onCreate runs loadContent, which
 * finds the list view and resets notificationSynced, then attaches a NotificationsAdapter that
 * reports row clicks to this activity. populateRecyclerView hands notifications to the adapter
 * only when notificationSynced is true; otherwise it calls fetchData, which shows the progress
 * indicator. onResume calls fetchData as well.
 */
package fr.brivotra.gestion.Activities.Preferences.Treasury;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Adapters.NotificationsAdapter;
import fr.brivotra.gestion.Models.Notification;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

import java.util.List;

public class NotificationsActivity extends AppActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private NotificationsAdapter adapter;
    private List<Notification> notifications;
    /**
     * Gate for populateRecyclerView; loadContent sets it to false, so the first populate after
     * creation always goes to fetchData.
     */
    private boolean notificationSynced;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        init( savedInstanceState );
        loadContent( R.layout.activity_notifications );
        adapter = new NotificationsAdapter(this, this);
        recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        recyclerView.setAdapter( adapter );
        populateRecyclerView();

    }

    private void populateRecyclerView(){
        if( !notificationSynced) {
            fetchData();
            return;
        }
        adapter.refresh( notifications );
    }

    private void fetchData(){
        showProgress();
    }

    @Override
    protected void loadContent( int layoutId ) {
        super.loadContent( layoutId );
        useUpButton( true );
        refreshTitle( getString( R.string.title_alerts ) );
        recyclerView = findViewById( R.id.fees_recycler_view );

        notificationSynced = false;
    }

    private void markAsRead(Notification notification){

    }

    /**
     * Turns the clicked row view into its layout position and uses that as an index into
     * notifications, so the adapter must list items in the same order.
     */
    @Override
    public void onClick( View view ) {
        int position = recyclerView.getChildLayoutPosition( view );
        markAsRead( this.notifications.get( position ) );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        // Returning false means users without write permission see no menu at all.
        if( !Permissions.canDo( Permissions.RIGHT_UNIVERSE_PARAMETERS, Permissions.PERMISSION.WRITE ) ) return false;
        getMenuInflater().inflate( R.menu.menu_configure, menu );
        // mutate gives this icon its own drawable state, so the white tint does not spread to
        // other places that use the same drawable.
        menu.getItem( 0 ).getIcon().mutate()
                .setColorFilter( ContextCompat.getColor( this, R.color.white_1 ), PorterDuff.Mode.SRC_IN );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        super.onOptionsItemSelected( item );

        if(item.getItemId() == R.id.configure_button)
            startActivity( new Intent( this, AlertsActivity.class ) );

        // Every item is reported as handled, including items other than configure.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchData();
    }
}
