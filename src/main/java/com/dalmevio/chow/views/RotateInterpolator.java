/*
 * Maps animation progress to a bouncing curve: the output rises from 0 to 1.7, swings through the
 * levels 0.5, 1.3, 0.8, 1.1 and 1.05, and settles on 1. calculate finds the time segment that v
 * falls in. It then eases from that segment's start level to its end level, using the cosine step
 * from getCos. Progress of 1 or more returns 1.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class RotateInterpolator implements Interpolator {
    public RotateInterpolator() {
    }

    /**
     * This constructor lets the interpolator be inflated from XML; the attributes are ignored.
     */
    public RotateInterpolator(Context context, AttributeSet attrs) {
    }
    @Override
    public float getInterpolation(float v) {
        float y=calculate(v);
        return y;
    }
    private float calculate(float v){
        float []time_gap={0.3f,0.6f,0.8f,0.9f,0.95f,0.998f,1f};
        float[] level={1.7f,0.5f,1.3f,0.8f,1.1f,1.05f,1f};
        // The base index is fixed at 0, so each branch below refers to its segment directly.
        float y=1f;
        int i=0;
        // Example: v = 0.45 falls in the second segment. getCos(0.15, 1) is about 0.5, so y = 1.7
        // + (0.5 - 1.7) * 0.5 = 1.1.
        if(v<time_gap[i]){
            y=level[i]*getCos(v,i+1);
        }else if(v>=time_gap[i]&& v<time_gap[i+1]){
            y=level[i]+(level[i+1]-level[i])*getCos(v-time_gap[i],i+1);
        }else if(v>=time_gap[i+1]&& v<time_gap[i+2]){
            y=level[i+1]+(level[i+2]-level[i+1])*getCos(v-time_gap[i+1],i+2);
        }else if(v>=time_gap[i+2]&& v<time_gap[i+3]){
            y=level[i+2]+(level[i+3]-level[i+2])*getCos(v-time_gap[i+2],i+3);
        }else if(v>=time_gap[i+3]&& v<time_gap[i+4]){
            y=level[i+3]+(level[i+4]-level[i+3])*getCos(v-time_gap[i+3],i+4);
        }else if(v>=time_gap[i+4]&& v<time_gap[i+5]){
            y=level[i+4]+(level[i+5]-level[i+4])*getCos(v-time_gap[i+4],i+5);
        }else if(v>=time_gap[i+5]&& v<time_gap[i+6]){
            // getCos has no case for interval 7, so this segment takes its else branch with k =
            // 500.
            y=level[i+5]+(level[i+6]-level[i+5])*getCos(v-time_gap[i+5],i+7);
        }else {
            y=1f;
        }
        return y;
    }

    /**
     * cos((k*v+1)*PI)/2+0.5 equals (1-cos(k*v*PI))/2, which rises from 0 at v=0 to 1 at k*v=1.
     * Each segment passes the interval whose k is 1 over its width, so it ends on its level: the
     * two 0.3 wide segments pass 1, the next four 2 to 5, and the last, 0.002 wide, k = 500.
     */
    private float getCos(float v,int interval){

        if(interval==3){
            return (float)(Math.cos((10*v+1)*Math.PI)/2)+0.5f;
        }else if(interval==2){
            return (float)(Math.cos((5*v+1)*Math.PI)/2)+0.5f;
        }else if(interval==1){
            return (float)(Math.cos((3.33f*v+1)*Math.PI)/2)+0.5f;
        }else if(interval==4){
            return (float)(Math.cos((20*v+1)*Math.PI)/2)+0.5f;
        }else if(interval==5){
            return (float)(Math.cos((20.83f*v+1)*Math.PI)/2)+0.5f;
        }else {
            return (float)(Math.cos((500*v+1)*Math.PI)/2)+0.5f;
        }
    }
}
