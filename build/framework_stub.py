# Writes a stub "android" resource package with what Debian's framework-res.apk (API 29) lacks and
# the libraries' resources use: the attribute lStar and the system_* colours, at their real ids as
# android-all's android.R classes give them.
import os, re, subprocess, sys
jar, out = sys.argv[1], sys.argv[2]
def ids(cls):
    text = subprocess.run(['javap', '-cp', jar, '-constants', cls], capture_output=True, text=True).stdout
    return re.findall(r'static final int (\w+) = (-?\d+);', text)
known = set(re.findall(r'android:color/(\w+):', subprocess.run(['aapt', 'dump', 'resources',
    '/usr/share/android-framework-res/framework-res.apk'], capture_output=True, text=True).stdout))
colors = [(n, int(v)) for n, v in ids('android.R$color') if n.startswith('system_') and n not in known]
lstar = dict(ids('android.R$attr'))['lStar']
os.makedirs(out + '/res/values', exist_ok=True)
with open(out + '/AndroidManifest.xml', 'w') as f:
    f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
with open(out + '/res/values/values.xml', 'w') as f:
    f.write('<resources>\n  <attr name="lStar" format="float|integer|reference"/>\n')
    f.write('  <public type="attr" name="lStar" id="0x%08x"/>\n' % int(lstar))
    for n, v in colors:
        f.write('  <color name="%s">#FF000000</color>\n  <public type="color" name="%s" id="0x%08x"/>\n' % (n, n, v))
    f.write('</resources>\n')
