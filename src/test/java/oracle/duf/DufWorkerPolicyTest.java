/*
 * Writes four worker policies through one policy manager to an XML file in a temporary folder,
 * then reads the file with a second manager. Each read policy's target name, success requirement,
 * group id and group minimum are joined into one string and compared, so any field lost or any
 * policy reordered on the round trip fails the test. The test context is set up on the same folder
 * first.
 */
package oracle.duf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A policy file as the policy manager writes it and reads it back.
 */
class DufWorkerPolicyTest
{
    @Test
    void groupPoliciesKeepTheirGroupsAndMinimumOnWriteAndRead(@TempDir Path dir) throws Exception
    {
        DufTestContext.init(dir, "");
        DufWorkerPolicy.Mgr written = new DufWorkerPolicy.Mgr();
        written.getPolicyList().add(policy("asinst1", "Mandatory", "", 0));
        written.getPolicyList().add(policy("asinst2", "Group", "1", 1));
        written.getPolicyList().add(policy("asinst3", "Group", "1", 1));
        written.getPolicyList().add(policy("asinst4", "Group", "2", 2));
        String file = dir.resolve("policy.xml").toString();
        written.writeToFile(file);

        DufWorkerPolicy.Mgr read = new DufWorkerPolicy.Mgr();
        read.readFromFile(file);
        DufWorkerPolicy.PolicyList list = read.getPolicyList();
        assertEquals(4, list.size());
        StringBuffer got = new StringBuffer();
        for (int i = 0; i < list.size(); i++)
        {
            DufWorkerPolicy policy = (DufWorkerPolicy) list.get(i);
            got.append(policy.getTargetName()).append(' ').append(policy.getSuccessRequirement()).append(' ')
               .append(policy.getGroupId()).append(' ').append(policy.getGroupMinSucceed()).append(';');
        }
        // The Mandatory policy has an empty group id, so its entry shows two spaces between the
        // requirement and the minimum.
        assertEquals("asinst1 Mandatory  0;asinst2 Group 1 1;asinst3 Group 1 1;asinst4 Group 2 2;", got.toString());
    }

    /**
     * Builds one policy from the four fields that the round trip checks.
     */
    private static DufWorkerPolicy policy(String name, String requirement, String groupId, int minSucceed)
    {
        DufWorkerPolicy policy = new DufWorkerPolicy();
        policy.setTargetName(name);
        policy.setSuccessRequirement(requirement);
        policy.setGroupId(groupId);
        policy.setGroupMinSucceed(minSucceed);
        return policy;
    }
}
