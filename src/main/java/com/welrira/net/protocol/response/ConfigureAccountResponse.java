/*
 * Response to an account-configuration request. It holds a list of available service packages and
 * two optional incentives, for email and nickname. The getters rebuild typed objects from the
 * stored chunks. log joins all three into a readable multi-line string.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.IncentiveData;
import com.welrira.net.protocol.objects.ServicePackageProviderList;

public class ConfigureAccountResponse extends DataPacket {
    public ConfigureAccountResponse() {
        super(131100);
    }

    public ConfigureAccountResponse(ServicePackageProviderList availablePkgs, IncentiveData emailIncentive, IncentiveData nickIncentive) {
        this();
        DataChunk storage = this.storage();
        storage.put("available.pkgs", availablePkgs);
        storage.put("email.incentive", emailIncentive);
        storage.put("nick.incentive", nickIncentive);
    }

    public ServicePackageProviderList getAvailablePackages() {
        // Unlike the incentive getters, this wraps the chunk without a null check.
        return new ServicePackageProviderList(this.storage().getChunk("available.pkgs"));
    }

    public IncentiveData getEmailIncentive() {
        DataChunk chunk = this.storage().getChunk("email.incentive");

        // A missing incentive yields null rather than an empty IncentiveData.
        return chunk != null ? new IncentiveData(chunk) : null;
    }

    public IncentiveData getNicknameIncentive() {
        DataChunk chunk = this.storage().getChunk("nick.incentive");

        return chunk != null ? new IncentiveData(chunk) : null;
    }

    public String log() {
        StringBuilder sb = new StringBuilder();

        sb.append("\navailable.pkgs: " + getAvailablePackages().toString() + "\n");
        // Each present incentive is built twice, once for the null test and once for toString. An
        // absent one prints as "null" plus a newline.
        sb.append("\nemail.incentive: " + (getEmailIncentive() != null ? getEmailIncentive().toString() : "null\n"));
        sb.append("\nnick.incentive: " + (getNicknameIncentive() != null ? getNicknameIncentive().toString() : "null\n"));

        return sb.toString();
    }
}
