/*
 * Wraps a device token that Gson serializes under the key device_token.
 */
package fr.brivotra.gestion.Network.DTO;

import com.google.gson.annotations.SerializedName;

public class DeviceDTO {

    @SerializedName("device_token")
    final String token;

    public DeviceDTO(String token) {
        this.token = token;
    }
}
