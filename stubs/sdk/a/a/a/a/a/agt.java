// Stand-in for the obfuscated OpenGL helper a.a.a.a.a.agt of Tencent's iLive beauty-filter SDK (not on Maven
// Central): it records the OpenGL ES version that TILFilter found on the device.
package a.a.a.a.a;

public class agt {

    private static int glEsVersion = 2;

    public static void a(int version) {
        glEsVersion = version;
    }
}
