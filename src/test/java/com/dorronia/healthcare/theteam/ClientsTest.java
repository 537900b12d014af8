/*
 * Checks the clients tab. After a login is stored, the list filled from the server's response must
 * hold that employee's member clients in order. An employee with none must see the norecord view
 * instead.
 */
package com.dorronia.healthcare.theteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;


import org.junit.Test;

// The client list
public class ClientsTest extends AppTestBase {

    private View clients(String loginId, String password, String employeeId) {
        login(loginId, password, employeeId);
        // Returns the container rather than the fragment, so lookups reach whatever the clients
        // tab inflated into it.
        return openHome(R.id.navigation_clients).findViewById(R.id.fragment_container);
    }

    @Test
    public void listsOnlyTheEmployeesMemberClients() throws Exception {
        View screen = clients("asha", "asha123", "E101");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Rows appear only after the response reaches the main looper and the list lays itself
        // out, so waiting on the child count covers both steps.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("City Care Hospital", text(list.getChildAt(0), R.id.hospitalName));
        assertEquals("Sunrise Nursing Home", text(list.getChildAt(1), R.id.hospitalName));
        assertTrue(text(list.getChildAt(0), R.id.details).startsWith("Plot 7 Near Station Shivaji Nagar Pune\nHelpline: 0201111111"));
        // Once rows exist, the norecord view must be GONE, not just INVISIBLE.
        assertEquals(View.GONE, screen.findViewById(R.id.norecord).getVisibility());
    }

    @Test
    public void employeeWithNoMemberClientsSeesNoRecord() throws Exception {
        View screen = clients("vikram", "vikram456", "E102");
        // The list never gets children in this case, so the wait is on the norecord view becoming
        // visible.
        waitFor(() -> screen.findViewById(R.id.norecord).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
