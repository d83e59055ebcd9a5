/*
 * Holds an a_2 instance and, when a() runs, calls FlurryAgent.access$5300 with its c and b values.
 */
package com.flurry.android;

final class FlurryAgentTask extends bk
{
    private a_2 agentData;

    FlurryAgentTask(a_2 agentData)
    {
        this.agentData = agentData;
    }

    @Override
    public final void a()
    {
        FlurryAgent.access$5300(agentData.c, agentData.b);
    }
}
