/*
 * Serializable holder for the unread notification count; the no-argument constructor leaves the
 * count at 0.
 */
package fr.brivotra.gestion.Models;

import java.io.Serializable;

public class AssistantNotificationCount implements Serializable {
    private int unreadNotifications;
    public AssistantNotificationCount() {
    }

    public AssistantNotificationCount(int unreadNotifications) {
        this.unreadNotifications = unreadNotifications;
    }

    public int getUnreadNotifications() {
        return unreadNotifications;
    }
}
