/*
 * Computes rotation angles from the current time for 45 sprite slots and draws one slot per call
 * with OpenGL ES fixed-function matrix and colour calls. setDarkMode writes each slot's base
 * position (baseX/baseY) for one of two layouts, and loadTexture uploads a bitmap into a texture
 * slot and gives the listed sprites its width and a scale. updateAngles snapshots the clock into
 * the time fields and fills angles. refreshAndDrawSprite calls it and then draws a sprite in its
 * own colour, while drawSprite draws the black half-transparent copy using whatever angles the
 * last update left. metrics must be set before loadTexture, and textures should be loaded before
 * drawing, because textureWidth and scale feed every translation.
 */
package wallpaper.clock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.DisplayMetrics;

import java.util.Calendar;

import render.HueIndexHelper;

import javax.microedition.khronos.opengles.GL10;

/**
 * Per-sprite arrays are all indexed by sprite id 0..44; what each id means follows only from the
 * texture switch and the id special cases in the draw methods.
 */
public final class ClockRenderer
{
    /**
     * Written by setDarkMode; refreshAndDrawSprite passes it to updateAngles, where it changes the
     * angles of sprites 10, 11 and 15.
     */
    public       boolean        darkMode;
    /**
     * When false, updateAngles refreshes only angles 39 and 40, and every other angle keeps its
     * previous value (0 before the first hands-on update).
     */
    public       boolean        handsEnabled;
    /**
     * Tested before dynamic and smooth in updateAngles and in the sprite 39 draw branches, so when
     * set it overrides both.
     */
    public       boolean        fastMode;
    public       boolean        secondaryEnabled;
    /**
     * Clock snapshot rewritten by each updateAngles call; millis is 0..999 and hour is the 12-hour
     * Calendar.HOUR value 0..11.
     */
    public       Calendar       calendar;
    public       int            millis;
    public       int            seconds;
    public       int            minutes;
    public       int            hour;
    public       int            dayOfYear;
    /**
     * Must be assigned before loadTexture, which reads its pixel sizes to decide whether to halve
     * each bitmap.
     */
    public       DisplayMetrics metrics;
    /**
     * Added to the screen-x translation of every sprite in both layouts before the sprite's scale
     * multiplies it.
     */
    public       float          shiftX;
    public       Sprite         overlay;
    public       int[]          extraTextures;
    public       int            counter;
    /**
     * Halves each scale that loadTexture computes; sprites loaded before it is set keep their
     * earlier scale.
     */
    public       boolean        halfResolution;
    /**
     * Base z translation; the flipped path uses 0.5625 of it and ignores offsetZ, while the normal
     * path adds offsetZ.
     */
    public       float          depth    = -2.0F;
    /**
     * Rotation in degrees for each sprite id, filled by updateAngles and read by both draw
     * methods.
     */
    public final float[]        angles   = new float[45];
    /**
     * Texture names used through glBindTexture; loadTexture uploads into the name already stored
     * at textures[texIndex], and the draw switches spread the 45 ids over all 24 slots.
     */
    public final int[]          textures = new int[24];
    public       boolean        locked   = false;
    /**
     * Extra translation multiplied by each sprite's scale like the base position; in the flipped
     * layout offsetX and offsetY swap axes.
     */
    public       float          offsetX  = 0F;
    public       float          offsetY  = 0F;
    public       float          offsetZ  = 0F;
    /**
     * With fastMode these pick one of four formulas for angle 39 and for the applyPulse arguments:
     * fast, dynamic without smoothing, smooth dynamic, or static.
     */
    public       boolean        dynamic  = true;
    public       boolean        smooth   = true;
    public final Sprite[]       sprites  = new Sprite[45];
    /**
     * Written by setDarkMode; ids 41, 43 and 44 are never written and stay at the origin, so those
     * sprites are positioned only by shift, offsets and their own pivot moves.
     */
    public final float[]        baseX;
    public final float[]        baseY;

    /**
     * Sprites are created first and baseX/baseY allocated before setDarkMode(false) writes into
     * them, which leaves the renderer in the non-dark layout.
     */
    public ClockRenderer()
    {
        for (int i = 0; i < 45; i++) sprites[i] = new Sprite();
        baseX = new float[45];
        baseY = new float[45];
        setDarkMode(false);
    }

    // Draws the shadow of a sprite (black, half transparent)
    public final void drawSprite(GL10 gl, boolean flip, int id)
    {
        // Binds the texture slot for this id; every id 0..44 has a case, and ids 0, 1, 27, 32 and
        // 42, for example, all share textures[0]. An id outside that range keeps the current
        // binding and then fails on sprites[id].
        switch (id)
        {
            case 0:
            case 1:
            case 27:
            case 32:
            case 42:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
                break;
            case 2:
            case 33:
            case 38:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
                break;
            case 3:
            case 35:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
                break;
            case 4:
            case 5:
            case 19:
            case 29:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
                break;
            case 6:
            case 7:
            case 13:
            case 23:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
                break;
            case 8:
            case 16:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
                break;
            case 9:
            case 22:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
                break;
            case 10:
            case 11:
            case 15:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
                break;
            case 12:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
                break;
            case 14:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[9]);
                break;
            case 17:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]);
                break;
            case 18:
            case 34:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
                break;
            case 20:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[23]);
                break;
            case 21:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
                break;
            case 24:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
                break;
            case 25:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
                break;
            case 26:
            case 28:
            case 37:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
                break;
            case 30:
            case 31:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
                break;
            case 36:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[17]);
                break;
            case 39:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
                break;
            case 40:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[19]);
                break;
            case 41:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[20]);
                break;
            case 43:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[21]);
                break;
            case 44:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[22]);
                break;
            default:
                break;
        }

        // Resetting to identity stops transforms from the previous draw from piling up, because
        // only the 36/37 branches below pop back what they change.
        gl.glLoadIdentity();

        if (flip)
        {
            // flipped layout: axes swapped and depth scaled
            float f = sprites[id].scale;
            // Example, dark layout sprite 2 (baseX -0.5375, baseY 0.6375) with scale 2 and zero
            // shift and offsets: x = -0.6375*2 = -1.275, y = 0.5375*2 = 1.075, z = -2*0.5625*2 =
            // -2.25.
            gl.glTranslatef(
                (-baseY[id] + shiftX + offsetY) * f,
                (-baseX[id] + offsetX) * f,
                depth * 0.5625F * f
                           );

            // This extra shift sets the shadow apart from the coloured sprite, which
            // refreshAndDrawSprite draws without it. Sprites 43 and 44 get a fixed 0.01; others
            // get 0.05 times sprite 2's texture width over this sprite's, so widths 256 and 128
            // give 0.1. Both widths must already have been set by loadTexture.
            if (id == 43 || id == 44)
            {
                gl.glTranslatef(0.01F, 0.01F, 0.0F);
            }
            else
            {
                float scale = ((float) sprites[2].textureWidth / sprites[id].textureWidth) * 0.05F;
                gl.glTranslatef(scale, scale, 0.0F);
            }

            // Sprites 36 and 37 ride an arm: turned by angle 41 plus 90 degrees, moved 3.25 (37)
            // or 1.65 (36) along the turned x axis, then spun by their own angle. glRotatef
            // normalises its axis, so the 3.25 and 1.65 z components act as a plain z axis.
            if (id == 37 || id == 36)
            {
                gl.glPushMatrix();
                gl.glRotatef(angles[41] + 90.0F, 0.0F, 0.0F, 1.0F);
                if (id == 37)
                {
                    gl.glTranslatef(3.25F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 3.25F);
                }
                else
                {
                    gl.glTranslatef(1.65F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.65F);
                }
                gl.glPushMatrix();
                // A 180 degree turn about (1,1,0) maps (x,y,z) to (y,x,-z), mirroring the sprite
                // across the diagonal; every draw path ends with this turn.
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                sprites[id].draw(gl);
                gl.glPopMatrix();
                // Three pushes are matched by these three pops, so the matrix returns to its state
                // just after the shadow offset.
                gl.glPopMatrix();
                gl.glPopMatrix();
            }
            else if (id == 39)
            {
                // Sprite 39 turns by its angle from updateAngles and then calls applyPulse with a
                // folded millisecond value. The colour is set after that call, so it is the colour
                // in effect when the sprite is drawn.
                gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);

                if (fastMode)
                {
                    // In even seconds the value rises, falls, then rises again over three 333 ms
                    // parts. Odd seconds start falling, so millis 500 passes 167 on even seconds
                    // and 167 on odd ones, while millis 100 passes 100 and 233.
                    if (seconds % 2 == 0)
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(667 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(millis - 667, 400.0F, 0.2F, gl, 1.0F);
                    }
                    else
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(333 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(millis - 333, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(1000 - millis, 400.0F, 0.2F, gl, 1.0F);
                    }
                }
                else if (dynamic && !smooth)
                {
                    // One rise and fall per second, e.g. millis 250 passes 250 and millis 750
                    // passes 250, with 800 as the second argument.
                    if (millis < 500) HueIndexHelper.applyPulse(millis, 800.0F, 0.2F, gl, 1.0F);
                    else HueIndexHelper.applyPulse(1000 - millis, 800.0F, 0.2F, gl, 1.0F);
                }
                else if (dynamic) // smooth dynamic
                {
                    // Smooth dynamic passes exactly the values of the fastMode branch above.
                    if (seconds % 2 == 0)
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(667 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(millis - 667, 400.0F, 0.2F, gl, 1.0F);
                    }
                    else
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(333 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(millis - 333, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(1000 - millis, 400.0F, 0.2F, gl, 1.0F);
                    }
                }
                else // non-dynamic
                {
                    // One ramp per second that runs the other way on odd seconds, e.g. millis 250
                    // passes 250 on even seconds and 750 on odd ones, with 1600 as the second
                    // argument.
                    if (seconds % 2 == 0) HueIndexHelper.applyPulse(millis, 1600.0F, 0.2F, gl, 1.0F);
                    else HueIndexHelper.applyPulse(1000 - millis, 1600.0F, 0.2F, gl, 1.0F);
                }

                gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                sprites[id].draw(gl);
            }
            else
            {
                // Sprites 44, 43 and 41 hang off a pivot: rotate by their angle, move 0.51, 0.35
                // or 1.475 along the rotated y axis, then turn back 90 degrees, so their position
                // circles the pivot as the angle changes.
                if (id == 44)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 0.51F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else if (id == 43)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 0.35F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else if (id == 41)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 1.475F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    if (id == 0)
                    {
                        // Sprite 0 gets a fixed extra 60 degrees on top of its computed angle.
                        gl.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
                    }
                }

                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);

                // Sprite 27 is transformed but not drawn in this path, even though its angle is
                // kept equal to angle 0.
                if (id != 27)
                {
                    gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                    sprites[id].draw(gl);
                }
            }
        }
        else
        {
            // normal (non-flipped)
            float f = sprites[id].scale;
            // Here offsetX pairs with baseX and offsetZ adds to depth. Example, dark sprite 2 with
            // scale 2 and zero shift and offsets: (-1.075, 1.275, -4).
            gl.glTranslatef(
                (baseX[id] + shiftX + offsetX) * f,
                (baseY[id] + offsetY) * f,
                (depth + offsetZ) * f
                           );

            if (id == 43 || id == 44)
            {
                gl.glTranslatef(0.01F, 0.01F, 0.0F);
            }
            else
            {
                // Same shadow offset as the flipped path, applied after the normal translation.
                float scale = ((float) sprites[2].textureWidth / sprites[id].textureWidth) * 0.05F;
                gl.glTranslatef(scale, scale, 0.0F);
            }

            // Same arm construction as the flipped path; the three pops again leave the matrix as
            // it was after the shadow offset.
            if (id == 37 || id == 36)
            {
                gl.glPushMatrix();
                gl.glRotatef(angles[41] + 90.0F, 0.0F, 0.0F, 1.0F);
                if (id == 37)
                {
                    gl.glTranslatef(3.25F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 3.25F);
                }
                else
                {
                    gl.glTranslatef(1.65F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.65F);
                }
                gl.glPushMatrix();
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                sprites[id].draw(gl);
                gl.glPopMatrix();
                gl.glPopMatrix();
                gl.glPopMatrix();
            }
            else if (id == 39)
            {
                gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);

                // The mode choice and folded values match the flipped branch, so changes to one
                // should be made to both.
                if (fastMode)
                {
                    if (seconds % 2 == 0)
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(667 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(millis - 667, 400.0F, 0.2F, gl, 1.0F);
                    }
                    else
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(333 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(millis - 333, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(1000 - millis, 400.0F, 0.2F, gl, 1.0F);
                    }
                }
                else if (dynamic && !smooth)
                {
                    if (millis < 500) HueIndexHelper.applyPulse(millis, 800.0F, 0.2F, gl, 1.0F);
                    else HueIndexHelper.applyPulse(1000 - millis, 800.0F, 0.2F, gl, 1.0F);
                }
                else if (dynamic) // smooth dynamic
                {
                    if (seconds % 2 == 0)
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(667 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(millis - 667, 400.0F, 0.2F, gl, 1.0F);
                    }
                    else
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(333 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(millis - 333, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(1000 - millis, 400.0F, 0.2F, gl, 1.0F);
                    }
                }
                else // non-dynamic
                {
                    if (seconds % 2 == 0) HueIndexHelper.applyPulse(millis, 1600.0F, 0.2F, gl, 1.0F);
                    else HueIndexHelper.applyPulse(1000 - millis, 1600.0F, 0.2F, gl, 1.0F);
                }

                gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                sprites[id].draw(gl);
            }
            else
            {
                if (id == 44)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 0.51F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else if (id == 43)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 0.35F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else if (id == 41)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 1.475F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    if (id == 0)
                    {
                        gl.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
                    }
                }

                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);

                // Sprite 27 still gets its rotation set up here but is skipped for drawing, as in
                // the flipped path.
                if (id != 27)
                {
                    gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                    sprites[id].draw(gl);
                }
            }
        }
    }

    /**
     * Reads the clock once and derives every angle from that one snapshot; angles are degrees, and
     * negative values turn clockwise under glRotatef about +z.
     */
    public final void updateAngles(boolean dark)
    {
        // A new Calendar per call gives the current local time; HOUR (0..11) feeds the hour hand
        // and HOUR_OF_DAY (0..23) only the morning/afternoon split below.
        calendar = Calendar.getInstance();
        millis = calendar.get(Calendar.MILLISECOND);
        seconds = calendar.get(Calendar.SECOND);
        minutes = calendar.get(Calendar.MINUTE);
        hour = calendar.get(Calendar.HOUR);
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        if (handsEnabled)
        {
            float hourDegrees = hour / 12.0F * 360.0F;
            float minuteFraction = minutes / 60.0F;
            float secondFraction = seconds / 60.0F;
            float millisValue = millis;
            // Simplifies to -(30*hour + 0.5*minutes + seconds/120 + millis/120000). Example:
            // 3:30:00.000 gives -(90 + 15) = -105 degrees.
            float hourHand = (millisValue / 60.0F * 30.0F / 60.0F / 1000.0F
                              + (secondFraction * 30.0F / 60.0F + (minuteFraction * 30.0F + hourDegrees))) * -1.0F;
            angles[1] = hourHand;
            float secondProgress = millisValue / 1000.0F;
            // Multiplying and dividing by 360 cancel, so this equals millis/1000.
            float millisFraction = secondProgress * 360.0F / 360.0F;
            float secondDegrees = secondFraction * 360.0F;
            // Simplifies to -(6*minutes + 0.1*seconds + millis/10000); e.g. 15 minutes 30 seconds
            // gives -93 degrees.
            float minuteHand = (secondDegrees / 360.0F * 6.0F + (0.1F * millisFraction + minuteFraction * 360.0F)) * -1.0F;
            angles[29] = minuteHand;
            // A continuous second sweep of 6*seconds + 0.006*millis, e.g. 30.500 s gives 183
            // degrees.
            float secondTotal = millisFraction * 6.0F + secondDegrees;
            // At 0 s this is -12.5, and at 30.5 s it is -195.5; many gear angles below are fixed
            // multiples of it.
            float gear = (secondTotal + 12.5F) * -1.0F;
            angles[21] = gear;
            // Nine times the gear angle, used for sprites 7, 8, 13 and 16, and times -2 more for
            // sprite 9.
            float gearFast = 9.0F * gear;
            angles[8] = gearFast;
            angles[7] = gearFast;
            float gearMid = gear * 6.0F;

            // In the dark layout 10 and 15 share 6*gear+3 and 11 is 6 degrees past them; otherwise
            // 15 is 6*gear and 10 and 11 are 3 degrees past it.
            if (dark)
            {
                float shifted = gearMid + 3.0F;
                angles[15] = shifted;
                angles[10] = shifted;
                angles[11] = shifted + 6.0F;
            }
            else
            {
                angles[15] = gearMid;
                angles[11] = angles[10] = gearMid + 3.0F;
            }

            float gearSlow = 1.5F * gear;
            // Even and odd minutes put angle 20 180 degrees apart (3 versus -177, minus 1.5*gear);
            // 14 and 18 trail 20 by 3 degrees, and 12 and 17 use -gear/2 with the same 180 degree
            // flip.
            if (minutes % 2 == 0)
            {
                angles[18] = angles[14] = (angles[20] = 3.0F - gearSlow) - 3.0F;
                angles[17] = angles[12] = -gear / 2.0F;
            }
            else
            {
                angles[18] = angles[14] = (angles[20] = -177.0F - gearSlow) - 3.0F;
                angles[17] = angles[12] = -180.0F - gear / 2.0F;
            }

            angles[9] = gearFast * -2.0F;
            angles[13] = gearFast;
            angles[16] = gearFast;
            angles[19] = gear;
            // Minute multiples: 22 is 12 times minuteHand, 23 is -6 times, 24 is 18 times, 25 is
            // -12 times, and 6 (reused for 26) is 6 times plus 3.
            float minuteFast = angles[22] = 12.0F * minuteHand;
            angles[23] = minuteHand * -6.0F;
            angles[24] = 18.0F * minuteHand;
            angles[25] = minuteFast * -1.0F;
            float minuteOffset = angles[6] = minuteHand * 6.0F + 3.0F;

            // dayOfYear mod 3 together with morning or afternoon picks angle 3. Two of the six
            // cases use plain hourHand*2/3 (e.g. -105 gives -70); the other four call a_2.i with
            // hourHand, 3, 2 and 120 or 270.
            int dayPhase = dayOfYear % 3;
            if (dayPhase == 0)
            {
                if (hourOfDay < 12)
                {
                    angles[3] = hourHand / 3.0F * 2.0F;
                }
                else
                {
                    angles[3] = androidx.recyclerview.widget.a_2.i(hourHand, 3.0F, 2.0F, 270.0F);
                }
            }
            else if (dayPhase == 1)
            {
                if (hourOfDay < 12)
                {
                    angles[3] = androidx.recyclerview.widget.a_2.i(hourHand, 3.0F, 2.0F, 120.0F);
                }
                else
                {
                    angles[3] = hourHand / 3.0F * 2.0F;
                }
            }
            else if (dayPhase == 2)
            {
                if (hourOfDay < 12)
                {
                    angles[3] = androidx.recyclerview.widget.a_2.i(hourHand, 3.0F, 2.0F, 270.0F);
                }
                else
                {
                    angles[3] = androidx.recyclerview.widget.a_2.i(hourHand, 3.0F, 2.0F, 120.0F);
                }
            }

            // Sprite 4 turns at twice the hour rate in the other direction.
            angles[4] = hourHand * -2.0F;
            float gearReverse = angles[5] = -3.0F * gear;

            // minutes mod 3 picks angle 0: plain minuteHand*-2/3 when 0, so minute 15 with -93
            // gives 62; otherwise a_2.i with minuteHand, 3, -2 and -120 or -240.
            int minutePhase = minutes % 3;
            if (minutePhase == 0)
            {
                angles[0] = minuteHand / 3.0F * -2.0F;
            }
            else if (minutePhase == 1)
            {
                angles[0] = androidx.recyclerview.widget.a_2.i(minuteHand, 3.0F, -2.0F, -120.0F);
            }
            else
            {
                angles[0] = androidx.recyclerview.widget.a_2.i(minuteHand, 3.0F, -2.0F, -240.0F);
            }

            // Angles 27 and, further down, 42 copy angle 0; 2, 28 and 43 copy hourHand.
            float center = angles[27] = angles[0];
            angles[2] = hourHand;
            angles[26] = minuteOffset;
            angles[28] = hourHand;
            // Reads angle 20 as just set for this minute's parity: 30 is -6 times it and 31 is 33
            // degrees behind 30.
            angles[31] = (angles[30] = angles[20] * -6.0F) - 33.0F;
            angles[33] = angles[32] = gear * 2.0F;
            angles[34] = gearReverse;
            float secondHand = secondTotal * -1.0F;
            angles[35] = secondHand;
            angles[38] = 0.0F;
            // Angle 38 is fixed at 0, and 36 and 37 spin six times the second hand relative to the
            // arm they ride on in the draw methods.
            angles[36] = angles[37] = 6.0F * secondHand;

            // pendulum swing
            if (fastMode)
            {
                // Fast mode uses three 333 ms parts per second, each passing a_2.i a millisecond
                // value, 333, and 540 with -270 or -540 with 270; even and odd seconds use
                // different orders of these two forms.
                if (seconds % 2 == 0)
                {
                    if (millis <= 333)
                    {
                        angles[39] = androidx.recyclerview.widget.a_2.i(millisValue, 333.0F, 540.0F, -270.0F);
                    }
                    else if (millis <= 667)
                    {
                        angles[39] = androidx.recyclerview.widget.a_2.i(667 - millis, 333.0F, -540.0F, 270.0F);
                    }
                    else if (millis <= 1000)
                    {
                        angles[39] = androidx.recyclerview.widget.a_2.i(1000 - millis, 333.0F, 540.0F, -270.0F);
                    }
                }
                else if (millis <= 333)
                {
                    angles[39] = androidx.recyclerview.widget.a_2.i(667 - millis, 333.0F, -540.0F, 270.0F);
                }
                else if (millis <= 667)
                {
                    angles[39] = androidx.recyclerview.widget.a_2.i(1000 - millis, 333.0F, 540.0F, -270.0F);
                }
                else if (millis <= 1000)
                {
                    angles[39] = androidx.recyclerview.widget.a_2.i(667 - millis, 333.0F, -540.0F, 270.0F);
                }
            }
            else if (dynamic && !smooth)
            {
                // Unsmoothed dynamic splits the second into 500 ms halves, passing millis then
                // millis-500 with the two sign patterns.
                if (millis < 500)
                {
                    angles[39] = androidx.recyclerview.widget.a_2.i(millisValue, 500.0F, 540.0F, -270.0F);
                }
                else
                {
                    angles[39] = androidx.recyclerview.widget.a_2.i(millis - 500, 500.0F, -540.0F, 270.0F);
                }
            }
            else if (dynamic && smooth)
            {
                // Smooth dynamic uses the same segments and arguments as fastMode.
                if (seconds % 2 == 0)
                {
                    if (millis <= 333)
                    {
                        angles[39] = androidx.recyclerview.widget.a_2.i(millisValue, 333.0F, 540.0F, -270.0F);
                    }
                    else if (millis <= 667)
                    {
                        angles[39] = androidx.recyclerview.widget.a_2.i(667 - millis, 333.0F, -540.0F, 270.0F);
                    }
                    else if (millis <= 1000)
                    {
                        angles[39] = androidx.recyclerview.widget.a_2.i(1000 - millis, 333.0F, 540.0F, -270.0F);
                    }
                }
                else if (millis <= 333)
                {
                    angles[39] = androidx.recyclerview.widget.a_2.i(667 - millis, 333.0F, -540.0F, 270.0F);
                }
                else if (millis <= 667)
                {
                    angles[39] = androidx.recyclerview.widget.a_2.i(1000 - millis, 333.0F, 540.0F, -270.0F);
                }
                else if (millis <= 1000)
                {
                    angles[39] = androidx.recyclerview.widget.a_2.i(667 - millis, 333.0F, -540.0F, 270.0F);
                }
            }
            else if (!dynamic)
            {
                if (seconds % 2 == 0)
                {
                    // Linear sweep from -270 at millis 0 through 0 at 500 to about 269.5 at 999;
                    // the odd-second formula runs from 270 back down, so the swing reverses each
                    // second.
                    angles[39] = secondProgress * 540.0F + -270.0F;
                }
                else
                {
                    angles[39] = secondProgress * -540.0F + 270.0F;
                }
            }

            // Sprite 40 reuses sprite 39's angle; 41 follows the second hand and also turns the
            // arm for 36 and 37 in the draw methods.
            angles[40] = angles[39];
            angles[41] = secondHand;
            angles[43] = hourHand;
            angles[44] = minuteHand;
            angles[42] = center;

            // Returning here skips the fallback below, which runs only when handsEnabled is false.
            return;
        }

        // Without hands only the swing angles 39 and 40 move, and they always use the three-part
        // formula, whatever fastMode, dynamic or smooth hold.
        if (seconds % 2 == 0)
        {
            if (millis <= 333)
            {
                angles[39] = androidx.recyclerview.widget.a_2.i(millis, 333.0F, 540.0F, -270.0F);
            }
            else if (millis <= 667)
            {
                angles[39] = androidx.recyclerview.widget.a_2.i(667 - millis, 333.0F, -540.0F, 270.0F);
            }
            else if (millis <= 1000)
            {
                angles[39] = androidx.recyclerview.widget.a_2.i(1000 - millis, 333.0F, 540.0F, -270.0F);
            }
        }
        else
        {
            if (millis <= 333)
            {
                angles[39] = androidx.recyclerview.widget.a_2.i(667 - millis, 333.0F, -540.0F, 270.0F);
            }
            else if (millis <= 667)
            {
                angles[39] = androidx.recyclerview.widget.a_2.i(1000 - millis, 333.0F, 540.0F, -270.0F);
            }
            else if (millis <= 1000)
            {
                angles[39] = androidx.recyclerview.widget.a_2.i(667 - millis, 333.0F, -540.0F, 270.0F);
            }
        }

        angles[40] = angles[39];
    }

    /**
     * Channels are stored as ints and divided by 255 at draw time, so 255 is full intensity and
     * 128 about 0.502.
     */
    public final void setSpriteColor(int id, int r, int g, int b)
    {
        Sprite s = sprites[id];
        s.red = r;
        s.green = g;
        s.blue = b;
    }

    /**
     * Uploads one drawable into textures[texIndex] and gives every sprite listed in indices that
     * texture's width and a matching scale; an empty indices array uploads the texture without
     * touching any sprite.
     */
    public final void loadTexture(GL10 gl, Context context, int texIndex, int resId, int[] indices)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Turning off inScaled decodes the resource at its stored pixel size instead of scaling it
        // for screen density, so the thresholds below see the file's own width.
        opts.inScaled = false;
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), resId, opts);

        // Example: a 1280x720 screen (larger side 1280, at most 1370) halves a 512 px bitmap to
        // 256, giving scale 4, while a 1920x1080 screen keeps 512 and gives scale 2.
        int maxDim = (metrics.widthPixels > metrics.heightPixels) ? metrics.widthPixels : metrics.heightPixels;
        if (maxDim <= 1370)
        {
            src = Bitmap.createScaledBitmap(src,
                src.getWidth() / 2,
                src.getHeight() / 2,
                false);
        }

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[texIndex]);
        // Only level 0 is uploaded, and both filters are non-mipmap linear ones, so no further
        // levels are needed.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, src, 0);

        for (int i = 0; i < indices.length; i++)
        {
            // Stores the width after any halving; drawSprite's shadow offset divides sprite 2's
            // width by this value.
            sprites[indices[i]].textureWidth = src.getWidth();

            int w = src.getWidth();
            // The scale keeps width times scale at most 1024: 100 px gives 8 and 300 px gives 2. A
            // width above 1024 matches no branch and leaves the sprite's previous scale.
            if (w <= 8)        sprites[indices[i]].scale = 128;
            else if (w <= 16) sprites[indices[i]].scale = 64;
            else if (w <= 32) sprites[indices[i]].scale = 32;
            else if (w <= 64) sprites[indices[i]].scale = 16;
            else if (w <= 128) sprites[indices[i]].scale = 8;
            else if (w <= 256) sprites[indices[i]].scale = 4;
            else if (w <= 512) sprites[indices[i]].scale = 2;
            else if (w <= 1024) sprites[indices[i]].scale = 1;

            // Applied per sprite after the width rule, so a 256 px texture goes from 4 to 2.
            if (halfResolution)
            {
                sprites[indices[i]].scale /= 2;
            }
        }

        // Recycled only after the loop, which still reads the width; GLUtils.texImage2D has
        // already handed the pixels to GL.
        src.recycle();
        System.gc();
    }

    // Updates the angles, then draws a sprite in its own color
    public final void refreshAndDrawSprite(GL10 gl, boolean flip, int id)
    {
        // Because angles are recomputed on every call, two sprites drawn in one frame can read
        // slightly different times, and drawSprite uses whatever this call last computed.
        updateAngles(darkMode);

        // Same id-to-slot table as drawSprite, so a sprite and its shadow always use the same
        // texture.
        switch (id)
        {
            case 0:
            case 1:
            case 27:
            case 32:
            case 42:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
                break;
            case 2:
            case 33:
            case 38:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
                break;
            case 3:
            case 35:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
                break;
            case 4:
            case 5:
            case 19:
            case 29:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
                break;
            case 6:
            case 7:
            case 13:
            case 23:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
                break;
            case 8:
            case 16:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
                break;
            case 9:
            case 22:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
                break;
            case 10:
            case 11:
            case 15:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
                break;
            case 12:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
                break;
            case 14:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[9]);
                break;
            case 17:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]);
                break;
            case 18:
            case 34:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
                break;
            case 20:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[23]);
                break;
            case 21:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
                break;
            case 24:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
                break;
            case 25:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
                break;
            case 26:
            case 28:
            case 37:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
                break;
            case 30:
            case 31:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
                break;
            case 36:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[17]);
                break;
            case 39:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[18]);
                break;
            case 40:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[19]);
                break;
            case 41:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[20]);
                break;
            case 43:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[21]);
                break;
            case 44:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[22]);
                break;
            default:
                break;
        }

        if (flip)
        {
            gl.glLoadIdentity();

            float f = sprites[id].scale;
            gl.glTranslatef(
                (-baseY[id] + shiftX + offsetY) * f,
                (-baseX[id] + offsetX) * f,
                depth * 0.5625F * f
                           );

            // Unlike drawSprite, no shadow offset follows the base translation, so the coloured
            // sprite sits exactly at its base position.
            if (id == 37 || id == 36)
            {
                gl.glPushMatrix();
                gl.glRotatef(angles[41] + 90.0F, 0.0F, 0.0F, 1.0F);
                if (id == 37)
                {
                    gl.glTranslatef(3.25F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 3.25F);
                }
                else
                {
                    gl.glTranslatef(1.65F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.65F);
                }
                gl.glPushMatrix();
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                // Colour from the stored channels at full alpha, e.g. red 255, green 128, blue 0
                // gives (1.0, about 0.502, 0.0, 1.0).
                gl.glColor4f(sprites[id].red / 255F, sprites[id].green / 255F, sprites[id].blue / 255F, 1.0F);
                sprites[id].draw(gl);
                gl.glPopMatrix();
                gl.glPopMatrix();
                gl.glPopMatrix();
            }
            else if (id == 39)
            {
                // Same rotation and applyPulse choice as the shadow's sprite 39 branch; only the
                // colour set afterwards differs.
                gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);

                if (fastMode)
                {
                    if (seconds % 2 == 0)
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(667 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(millis - 667, 400.0F, 0.2F, gl, 1.0F);
                    }
                    else
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(333 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(millis - 333, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(1000 - millis, 400.0F, 0.2F, gl, 1.0F);
                    }
                }
                else if (dynamic && !smooth)
                {
                    if (millis < 500) HueIndexHelper.applyPulse(millis, 800.0F, 0.2F, gl, 1.0F);
                    else HueIndexHelper.applyPulse(1000 - millis, 800.0F, 0.2F, gl, 1.0F);
                }
                else if (dynamic) // smooth dynamic
                {
                    if (seconds % 2 == 0)
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(667 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(millis - 667, 400.0F, 0.2F, gl, 1.0F);
                    }
                    else
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(333 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(millis - 333, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(1000 - millis, 400.0F, 0.2F, gl, 1.0F);
                    }
                }
                else // non-dynamic
                {
                    if (seconds % 2 == 0) HueIndexHelper.applyPulse(millis, 1600.0F, 0.2F, gl, 1.0F);
                    else HueIndexHelper.applyPulse(1000 - millis, 1600.0F, 0.2F, gl, 1.0F);
                }

                gl.glColor4f(sprites[id].red / 255F, sprites[id].green / 255F, sprites[id].blue / 255F, 1.0F);
                sprites[id].draw(gl);
            }
            else
            {
                // Same pivot construction as in drawSprite for ids 44, 43 and 41.
                if (id == 44)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 0.51F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else if (id == 43)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 0.35F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else if (id == 41)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 1.475F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    if (id == 0)
                    {
                        gl.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
                    }
                }

                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);

                // Sprite 27 is skipped for drawing here too.
                if (id != 27)
                {
                    gl.glColor4f(sprites[id].red / 255F, sprites[id].green / 255F, sprites[id].blue / 255F, 1.0F);
                    sprites[id].draw(gl);
                }
            }
        }
        else
        {
            gl.glLoadIdentity();

            float f = sprites[id].scale;

            // Normal layout translation; offsetZ is added to depth only on this path.
            gl.glTranslatef(
                (baseX[id] + shiftX + offsetX) * f,
                (baseY[id] + offsetY) * f,
                (depth + offsetZ) * f
                           );

            // Same arm construction for 36 and 37; the three pops restore the matrix after the
            // base translation.
            if (id == 37 || id == 36)
            {
                gl.glPushMatrix();
                gl.glRotatef(angles[41] + 90.0F, 0.0F, 0.0F, 1.0F);
                if (id == 37)
                {
                    gl.glTranslatef(3.25F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 3.25F);
                }
                else
                {
                    gl.glTranslatef(1.65F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.65F);
                }
                gl.glPushMatrix();
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                gl.glColor4f(sprites[id].red / 255F, sprites[id].green / 255F, sprites[id].blue / 255F, 1.0F);
                sprites[id].draw(gl);
                gl.glPopMatrix();
                gl.glPopMatrix();
                gl.glPopMatrix();
            }
            else if (id == 39)
            {
                gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);

                if (fastMode)
                {
                    if (seconds % 2 == 0)
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(667 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(millis - 667, 400.0F, 0.2F, gl, 1.0F);
                    }
                    else
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(333 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(millis - 333, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(1000 - millis, 400.0F, 0.2F, gl, 1.0F);
                    }
                }
                else if (dynamic && !smooth)
                {
                    if (millis < 500) HueIndexHelper.applyPulse(millis, 800.0F, 0.2F, gl, 1.0F);
                    else HueIndexHelper.applyPulse(1000 - millis, 800.0F, 0.2F, gl, 1.0F);
                }
                else if (dynamic) // smooth dynamic
                {
                    if (seconds % 2 == 0)
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(667 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(millis - 667, 400.0F, 0.2F, gl, 1.0F);
                    }
                    else
                    {
                        if (millis <= 333) HueIndexHelper.applyPulse(333 - millis, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 667) HueIndexHelper.applyPulse(millis - 333, 400.0F, 0.2F, gl, 1.0F);
                        else if (millis <= 1000) HueIndexHelper.applyPulse(1000 - millis, 400.0F, 0.2F, gl, 1.0F);
                    }
                }
                else // non-dynamic
                {
                    if (seconds % 2 == 0) HueIndexHelper.applyPulse(millis, 1600.0F, 0.2F, gl, 1.0F);
                    else HueIndexHelper.applyPulse(1000 - millis, 1600.0F, 0.2F, gl, 1.0F);
                }

                gl.glColor4f(sprites[id].red / 255F, sprites[id].green / 255F, sprites[id].blue / 255F, 0.5F);
                sprites[id].draw(gl);
            }
            else
            {
                // Same pivot construction for ids 44, 43 and 41 as in the flipped path.
                if (id == 44)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 0.51F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else if (id == 43)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 0.35F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else if (id == 41)
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    gl.glTranslatef(0.0F, 1.475F, 0.0F);
                    gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                }
                else
                {
                    gl.glRotatef(angles[id], 0.0F, 0.0F, 1.0F);
                    if (id == 0)
                    {
                        gl.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
                    }
                }

                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);

                // Returning without drawing leaves the matrix changed, which the next call's
                // glLoadIdentity clears.
                if (id == 27)
                {
                    return;
                }
                else
                {
                    gl.glColor4f(sprites[id].red / 255F, sprites[id].green / 255F, sprites[id].blue / 255F, 1.0F);
                    sprites[id].draw(gl);
                }
            }
        }
    }

    /**
     * Writes base positions for one of two layouts. In both, several ids share a position: 27 and
     * 42 with 0, 28 with 2, 26 with 6, 31 with 30, 33 with 32, plus 7/8, 13/16, 14/18, 12/17 and
     * 35 through 40; sprites 1, 20, 21 and 29 sit at the origin.
     */
    public final void setDarkMode(boolean dark)
    {
        darkMode = dark;

        if (dark)
        {
            // Dark layout positions, before scale, e.g. sprite 2 at (-0.5375, 0.6375) and the
            // shared 35..40 position at (0, -1.1).
            baseX[1] = 0.0F;
            baseY[1] = 0.0F;
            baseX[2] = -0.5375F;
            baseY[2] = 0.6375F;
            baseX[6] = 0.13F;
            baseY[6] = 0.43F;
            baseX[3] = -0.7F;
            baseY[3] = 0.3F;
            baseX[4] = -0.4175F;
            baseY[4] = -0.1485F;
            baseX[5] = -0.325F;
            baseY[5] = -0.5425F;
            baseX[0] = -0.165F;
            baseY[0] = 0.405F;
            baseX[21] = 0.0F;
            baseY[21] = 0.0F;
            baseX[15] = 0.0F;
            baseY[15] = -0.43F;
            baseX[10] = -0.3675F;
            baseY[10] = 0.22F;
            baseX[11] = 0.3675F;
            baseY[11] = 0.22F;
            baseX[20] = 0.0F;
            baseY[20] = 0.0F;
            baseX[8] = 0.44F;
            baseY[8] = -0.125F;
            baseX[7] = 0.44F;
            baseY[7] = -0.125F;
            baseX[9] = 0.695F;
            baseY[9] = -0.05F;
            baseX[13] = 0.71F;
            baseY[13] = 0.215F;
            baseX[16] = 0.71F;
            baseY[16] = 0.215F;
            baseX[14] = 0.63F;
            baseY[14] = 0.615F;
            baseX[18] = 0.63F;
            baseY[18] = 0.615F;
            baseX[19] = 0.45F;
            baseY[19] = 0.8525F;
            baseX[12] = 0.144F;
            baseY[12] = 1.28F;
            baseX[17] = 0.144F;
            baseY[17] = 1.28F;
            baseX[22] = 0.0775F;
            baseY[22] = 1.175F;
            baseX[23] = -0.05F;
            baseY[23] = 0.95F;
            baseX[24] = 0.14F;
            baseY[24] = 0.805F;
            baseX[25] = 0.22F;
            baseY[25] = 0.68F;
            baseX[26] = 0.13F;
            baseY[26] = 0.43F;
            // The chained copy ties 27 and 42 to sprite 0's x as set just above, so editing sprite
            // 0's x moves them too.
            float centerX = baseX[27] = baseX[0];
            baseY[27] = 0.405F;
            baseX[28] = baseX[2];
            baseY[28] = 0.6375F;
            baseX[29] = 0.0F;
            baseY[29] = 0.0F;
            baseX[30] = -0.2F;
            baseY[30] = -0.35F;
            baseX[31] = baseX[30];
            baseY[31] = -0.35F;
            baseX[32] = -0.69F;
            baseY[32] = -0.78F;
            baseX[33] = baseX[32];
            baseY[33] = -0.78F;
            baseX[34] = -0.425F;
            baseY[34] = -0.91F;
            baseX[35] = 0.0F;
            baseY[35] = -1.1F;
            baseX[38] = 0.0F;
            baseY[38] = -1.1F;
            baseX[37] = 0.0F;
            baseY[37] = -1.1F;
            baseX[36] = 0.0F;
            baseY[36] = -1.1F;
            baseX[39] = 0.0F;
            baseY[39] = -1.1F;
            baseX[40] = 0.0F;
            baseY[40] = -1.1F;
            baseX[42] = centerX;
            baseY[42] = 0.405F;

            // Returning keeps the non-dark assignments below from overwriting the dark ones.
            return;
        }

        // Non-dark layout positions, e.g. sprite 2 at (-0.675, 0.539) and the shared 35..40
        // position at (0.3, 1.1).
        baseX[1] = 0.0F;
        baseY[1] = 0.0F;
        baseX[2] = -0.675F;
        baseY[2] = 0.539F;
        baseX[6] = -0.42F;
        baseY[6] = -0.1F;
        baseX[3] = -0.36F;
        baseY[3] = 0.75F;
        baseX[4] = 0.055F;
        baseY[4] = 0.43F;
        baseX[5] = 0.5F;
        baseY[5] = 0.39F;
        baseX[0] = -0.3975F;
        baseY[0] = 0.195F;
        baseX[21] = 0.0F;
        baseY[21] = 0.0F;
        baseX[15] = -0.21775F;
        baseY[15] = -0.365F;
        baseX[10] = -0.21775F;
        baseY[10] = 0.365F;
        baseX[11] = 0.43F;
        baseY[11] = 0.0F;
        baseX[20] = 0.0F;
        baseY[20] = 0.0F;
        baseX[8] = 0.125F;
        baseY[8] = -0.44F;
        baseX[7] = 0.125F;
        baseY[7] = -0.44F;
        baseX[9] = 0.14F;
        baseY[9] = -0.705F;
        baseX[13] = 0.375F;
        baseY[13] = -0.82F;
        baseX[16] = 0.375F;
        baseY[16] = -0.82F;
        baseX[14] = 0.1F;
        baseY[14] = -1.125F;
        baseX[18] = 0.1F;
        baseY[18] = -1.125F;
        baseX[19] = -0.19F;
        baseY[19] = -1.14F;
        baseX[12] = -0.475F;
        baseY[12] = -0.6975F;
        baseX[17] = -0.475F;
        baseY[17] = -0.6975F;
        baseX[22] = -0.52F;
        baseY[22] = -0.58F;
        baseX[23] = -0.775F;
        baseY[23] = -0.5F;
        baseX[24] = -0.785F;
        baseY[24] = -0.27F;
        baseX[25] = -0.64F;
        baseY[25] = -0.25F;
        // Copies sprite 6's x so 26 stays on 6; its y is repeated as the literal -0.1.
        baseX[26] = baseX[6];
        baseY[26] = -0.1F;
        float centerX = baseX[27] = baseX[0];
        baseY[27] = 0.195F;
        baseX[28] = baseX[2];
        baseY[28] = 0.539F;
        baseX[29] = 0.0F;
        baseY[29] = 0.0F;
        baseX[30] = 0.33F;
        baseY[30] = 0.225F;
        baseX[31] = baseX[30];
        baseY[31] = 0.225F;
        baseX[32] = 0.805F;
        baseY[32] = 0.705F;
        baseX[33] = baseX[32];
        baseY[33] = 0.705F;
        baseX[34] = 0.7525F;
        baseY[34] = 0.9875F;
        baseX[35] = 0.3F;
        baseY[35] = 1.1F;
        baseX[38] = 0.3F;
        baseY[38] = 1.1F;
        baseX[37] = 0.3F;
        baseY[37] = 1.1F;
        baseX[36] = 0.3F;
        baseY[36] = 1.1F;
        baseX[39] = 0.3F;
        baseY[39] = 1.1F;
        baseX[40] = 0.3F;
        baseY[40] = 1.1F;
        // Sprite 42 stays on sprite 0's position, like 27.
        baseX[42] = centerX;
        baseY[42] = 0.195F;
    }
}
