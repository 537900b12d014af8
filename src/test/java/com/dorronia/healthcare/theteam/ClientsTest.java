package com.dorronia.healthcare.theteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorronia.healthcare.theteam.Activity.Home;

import org.junit.Test;

// J6 client list
public class ClientsTest extends AppTestBase {

    private View clients(String loginId, String password, String employeeId) {
        login(loginId, password, employeeId);
        Home home = start(Home.class, new Intent());
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_clients);
        idle();
        return home.findViewById(R.id.fragment_container);
    }

    @Test
    public void listsOnlyTheEmployeesMemberClients() throws Exception {
        View screen = clients("asha", "asha123", "E101");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("City Care Hospital", ((TextView) list.getChildAt(0).findViewById(R.id.hospitalName)).getText().toString());
        assertEquals("Sunrise Nursing Home", ((TextView) list.getChildAt(1).findViewById(R.id.hospitalName)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.details)).getText().toString()
                .startsWith("Plot 7 Near Station Shivaji Nagar Pune\nHelpline: 0201111111"));
        assertEquals(View.GONE, screen.findViewById(R.id.norecord).getVisibility());
    }

    @Test
    public void employeeWithNoMemberClientsSeesNoRecord() throws Exception {
        View screen = clients("vikram", "vikram456", "E102");
        waitFor(() -> screen.findViewById(R.id.norecord).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
